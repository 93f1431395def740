/*
 * Describes the chat database for greenDAO. It names four table DAOs and creates or drops their
 * tables together. It registers their configs under one schema version, and it builds sessions
 * from those configs. OpenHelper opens a database file and creates every table when the file is
 * new.
 */
package app.chat.net;

import android.content.Context;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.FocusTableDao;
import com.oblaria.db.table.IpInfoTableDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the chat database, written by hand in the generator's form.
 */
public class ChatDaoMaster extends AbstractDaoMaster {

    /**
     * Given both to the base master and to OpenHelper, so the version stored in the file and the
     * version the code expects always match.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * With ifNotExists true, existing tables are kept; OpenHelper passes false because a new file
     * has no tables yet.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChatListTableDao.createTable(db, ifNotExists);
        FocusTableDao.createTable(db, ifNotExists);
        CurrUserTableDao.createTable(db, ifNotExists);
        IpInfoTableDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, a table that is already gone is skipped instead of failing.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatListTableDao.dropTable(db, ifExists);
        FocusTableDao.dropTable(db, ifExists);
        CurrUserTableDao.dropTable(db, ifExists);
        IpInfoTableDao.dropTable(db, ifExists);
    }

    public ChatDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that ChatDaoSession later clones; a DAO left
        // unregistered here would make that lookup return null.
        registerDaoClass(ChatListTableDao.class);
        registerDaoClass(FocusTableDao.class);
        registerDaoClass(CurrUserTableDao.class);
        registerDaoClass(IpInfoTableDao.class);
    }

    @Override
    public ChatDaoSession newSession() {
        // Session scope caches entities by key within one session, so the same row loads as the
        // same object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public ChatDaoSession newSession(IdentityScopeType type) {
        // db and daoConfigMap are the base master's fields, filled by the constructor above.
        return new ChatDaoSession(db, type, daoConfigMap);
    }

    /** Opens the database at the schema version; a new file gets all tables. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the file is first created, so the tables cannot exist yet.
            createAllTables(db, false);
        }
    }
}
