/*
 * Rebuilds a chat-list item from a stored row: the server JSON fills in its fields, or an empty
 * item is used when the JSON is null, and then the row's chat id and draft overwrite theirs.
 */
package app.chat.net;

import com.google.gson.Gson;
import com.oblaria.httpclient.model.response.ChatListResp;

/** A stored chat row as a chat-list item. */
public final class ChatRecordMapper {
    private ChatRecordMapper() {}

    public static ChatListResp.List convert(ChatRecord record) {
        ChatListResp.List item = record.json == null
                ? new ChatListResp.List() : new Gson().fromJson(record.json, ChatListResp.List.class);
        item.id = record.chatId;
        item.draft = record.draft;
        item.drafttime = record.drafttime;
        return item;
    }
}
