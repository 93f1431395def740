package app.chat.net;

import com.blankj.utilcode.util.ThreadUtils;
import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.IpInfoTableDao;

/**
 * Holds the one session of the chat database, opened on first use, and posts work to the main thread.
 */
public class ThreadUtils2 {

    public static final String DB_NAME = "tmd_chat.db";

    private static ThreadUtils2 instance;

    private final ChatDaoSession session;

    private ThreadUtils2() {
        session = new ChatDaoMaster(new ChatDbHelper(AppContextProvider.getApp(), DB_NAME).getWritableDb()).newSession();
    }

    public static synchronized ThreadUtils2 getInstance() {
        if (instance == null) {
            instance = new ThreadUtils2();
        }
        return instance;
    }

    /** Runs the task later on the main thread, never inline. */
    public static void post(Runnable task) {
        ThreadUtils.getMainHandler().post(task);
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
