package app.chat.net;

import com.oblaria.imclient.model.body.wx.WxGroupChatReq;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the requests the chat screens send through ChatManager; the answers arrive on its bus.
 */
public final class ChatRequestFactory {

    private ChatRequestFactory() {}

    /** Sends a group message; it comes back to every member as a WxGroupMsgNtf. */
    public static ChatRequest createGroupChat(WxGroupChatReq req) {
        return new ChatRequest(ChatRequest.GROUP_CHAT, req);
    }

    /** Answered by a WxChatItemInfoResp. */
    public static ChatRequest createChatInfo(String chatlinkid) {
        return new ChatRequest(ChatRequest.CHAT_INFO_REQ, chat(chatlinkid));
    }

    /** Answered by a WxGroupMsgResp: the messages before startmid, or the latest when it is null. */
    public static ChatRequest createGroupHistory(String chatlinkid, String startmid) {
        Map<String, String> body = chat(chatlinkid);
        body.put("startmid", startmid);
        return new ChatRequest(ChatRequest.GROUP_MSG_REQ, body);
    }

    /** Answered by a WxTopMsgGetResp. */
    public static ChatRequest createTopMsgGet(String chatlinkid) {
        return new ChatRequest(ChatRequest.TOP_MSG_GET_REQ, chat(chatlinkid));
    }

    private static Map<String, String> chat(String chatlinkid) {
        Map<String, String> body = new HashMap<>();
        body.put("chatlinkid", chatlinkid);
        return body;
    }
}
