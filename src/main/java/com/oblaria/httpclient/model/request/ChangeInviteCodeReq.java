/*
 * Builds the changeInviteCode request with no fields; the reply's data is read as a
 * ChangeInviteCodeResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;

public class ChangeInviteCodeReq extends BaseReq<ChangeInviteCodeResp> {
    public ChangeInviteCodeReq() {
        super("changeInviteCode");
    }
}
