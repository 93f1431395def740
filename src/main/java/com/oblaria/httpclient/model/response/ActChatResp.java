/*
 * Reply data of actChat: the opened chat, of which only its id is kept.
 */
package com.oblaria.httpclient.model.response;

public class ActChatResp {
    public Chat chat;

    public static class Chat {
        public String id;
    }
}
