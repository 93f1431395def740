/*
 * Builds the applyList request, which carries only its path and no fields.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.ApplyListResp;

public class ApplyListReq extends BaseReq<ApplyListResp> {
    public ApplyListReq() {
        super("applyList");
    }
}
