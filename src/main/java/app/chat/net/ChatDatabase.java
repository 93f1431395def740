package app.chat.net;

import com.google.gson.Gson;
import com.oblaria.httpclient.model.response.ChatListResp;

/**
 * The chat list as stored in the chat database.
 */
public class ChatDatabase {

    /** Every stored chat, the server's item with the local draft on it; empty when none is stored. */
    public static ChatListResp getChatList() {
        ChatListResp list = new ChatListResp();
        Gson gson = new Gson();
        for (ChatRecord record : ChatDbManager.getInstance().getChatListDao().loadAll()) {
            ChatListResp.List item = record.json == null
                    ? new ChatListResp.List() : gson.fromJson(record.json, ChatListResp.List.class);
            item.id = record.chatId;
            item.draft = record.draft;
            item.drafttime = record.drafttime;
            list.add(item);
        }
        return list;
    }
}
