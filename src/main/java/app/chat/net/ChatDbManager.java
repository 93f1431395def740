/*
 * Opens one greenDAO session on the writable chat database the first time it is needed and
 * forwards the DAO lookups to it; getInstance is synchronized, so the database is opened only
 * once.
 */
package app.chat.net;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.IpInfoTableDao;

/**
 * Holds the one session of the chat database, opened on first use.
 */
public class ChatDbManager {

    public static final String DB_NAME = "tmd_chat.db";

    private static ChatDbManager instance;

    private final ChatDaoSession session;

    private ChatDbManager() {
        // getWritableDb opens or creates tmd_chat.db on the calling thread and runs onCreate when
        // the file is new.
        session = new ChatDaoMaster(new ChatDbHelper(AppContextProvider.getApp(), DB_NAME).getWritableDb()).newSession();
    }

    public static synchronized ChatDbManager getInstance() {
        if (instance == null) {
            instance = new ChatDbManager();
        }
        return instance;
    }

    public IpInfoTableDao getIpInfoDao() {
        return session.getIpInfoDao();
    }

    public ChatListTableDao getChatListDao() {
        return session.getChatListDao();
    }

    public CurrUserTableDao getCurrUserDao() {
        return session.getCurrUserDao();
    }
}
