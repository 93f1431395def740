/*
 * Looks up at most one stored chat-list row whose chat id matches, through the chat database's DAO
 * query builder.
 */
package app.chat.net;

import com.oblaria.db.table.ChatListTableDao;

/** The stored chat-list rows, by chat id. */
public final class ChatTable {
    private ChatTable() {}

    public static ChatRecord findByChatId(String chatId) {
        return ChatDbManager.getInstance().getChatListDao().queryBuilder()
                .where(ChatListTableDao.Properties.ChatId.eq(chatId)).limit(1).unique();
    }
}
