package app.chat.net;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.httpclient.model.response.ChatListResp;

/** A chat the user has left: its row leaves the stored chat list. */
public final class ChatRecordHandler {
    private ChatRecordHandler() {}

    public static void handle(ChatListResp.List item) {
        ChatDbManager.getInstance().getChatListDao().queryBuilder()
                .where(ChatListTableDao.Properties.ChatId.eq(item.id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
