package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.ActChatResp;

/** Opens the chat with a group (or user) that has no chat link yet. */
public class ActChatReq extends BaseReq<ActChatResp> {
    public ActChatReq(String bizid) {
        super("actChat");
        param("bizid", bizid);
    }
}
