/*
 * Builds the friendApplyReply request: flow is sent as its decimal string, and a null question is
 * left out of the form.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.FriendApplyResp;

public class FriendApplyReplyReq extends BaseReq<FriendApplyResp> {
    public FriendApplyReplyReq(int flow, String question) {
        super("friendApplyReply");
        param("flow", String.valueOf(flow));
        param("question", question);
    }
}
