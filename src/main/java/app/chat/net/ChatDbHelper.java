/*
 * Opens the chat database and, on a version change, hands the upgrade to DbMigrator.
 */
package app.chat.net;

import android.content.Context;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.FocusTableDao;
import com.oblaria.db.table.IpInfoTableDao;

import org.greenrobot.greendao.database.Database;

public class ChatDbHelper extends ChatDaoMaster.OpenHelper {

    public ChatDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener lets the migrator create or drop every table through ChatDaoMaster, and the
        // four DAO classes after it are the tables passed for migration, so a table left out of
        // this list is not passed.
        DbMigrator.migrate(db, new DbMigrator .Listener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                ChatDaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                ChatDaoMaster.dropAllTables(database, ifExists);
            }
        },
                ChatListTableDao.class, FocusTableDao.class, CurrUserTableDao.class, IpInfoTableDao.class );
    }
}
