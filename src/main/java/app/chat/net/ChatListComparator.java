package app.chat.net;

import com.oblaria.httpclient.model.response.ChatListResp;

import java.util.Comparator;

/** Latest activity first: the later of the chat's update time and its draft time. */
public class ChatListComparator implements Comparator<ChatListResp.List> {
    @Override
    public int compare(ChatListResp.List a, ChatListResp.List b) {
        return Long.compare(Math.max(b.updatetime, b.drafttime), Math.max(a.updatetime, a.drafttime));
    }
}
