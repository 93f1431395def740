/*
 * Gives access to three of the chat tables within one session. Each DAO gets its own copy of the
 * master's config, with an identity scope of the requested type. Each DAO is also registered
 * against its entity class, so the base session's generic methods can find it.
 */
package app.chat.net;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.FocusTableDao;
import com.oblaria.db.table.IpInfoTableDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the chat database, written by hand in the generator's form.
 */
public class ChatDaoSession extends AbstractDaoSession {

    private final ChatListTableDao chatListDao;
    private final CurrUserTableDao currUserDao;
    private final IpInfoTableDao ipInfoDao;

    public ChatDaoSession(Database db, IdentityScopeType type,
                          Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        // The config is cloned for each session, so each session keeps its own identity scope
        // apart from the others.
        chatListDao = new ChatListTableDao(config(configs, ChatListTableDao.class, type), this);
        currUserDao = new CurrUserTableDao(config(configs, CurrUserTableDao.class, type), this);
        ipInfoDao = new IpInfoTableDao(config(configs, IpInfoTableDao.class, type), this);
        // Links each entity class to its DAO: ChatRecord rows go through the chat-list DAO,
        // UserInfo through the current-user DAO, and IpInfoEntity through the ip-info DAO.
        registerDao(ChatRecord.class, chatListDao);
        registerDao(UserInfo.class, currUserDao);
        registerDao(IpInfoEntity.class, ipInfoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs,
                                    Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // configs.get returns null for a DAO class the master never registered, and the clone call
        // then throws NullPointerException.
        DaoConfig config = configs.get(dao).clone();
        // Builds the cache for this copy: Session scope keeps loaded entities by key, while None
        // keeps none.
        config.initIdentityScope(type);
        return config;
    }

    public ChatListTableDao getChatListDao() {
        return chatListDao;
    }

    public CurrUserTableDao getCurrUserDao() {
        return currUserDao;
    }

    public IpInfoTableDao getIpInfoDao() {
        return ipInfoDao;
    }
}
