package app.chat.net;

/**
 * A stored chat-list row (ChatListTableDao): the chat's id, its local draft, and the server's item
 * as JSON. One row per chat id.
 */
public class ChatRecord {
    public Long id;
    public String chatId;
    public String draft;
    public long drafttime;
    public String json;
}
