/*
 * Builds the chatList request with no fields; its data is read as a ChatListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.ChatListResp;

public class ChatListReq extends BaseReq<ChatListResp> {
    public ChatListReq() {
        super("chatList");
    }
}
