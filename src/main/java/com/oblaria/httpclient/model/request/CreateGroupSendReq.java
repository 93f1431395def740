/*
 * Builds the createGroupSend request with no fields; the reply's data holds a chatlinkid.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.CreateGroupSendResp;

public class CreateGroupSendReq extends BaseReq<CreateGroupSendResp> {
    public CreateGroupSendReq() {
        super("createGroupSend");
    }
}
