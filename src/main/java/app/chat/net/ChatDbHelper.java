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
    public void onUpgrade(Database db, int i, int i1) {
        DbMigrator.migrate(db, new DbMigrator .Listener() {
            @Override
            public void onCreateAllTables(Database database, boolean b) {
                ChatDaoMaster.createAllTables(database, b);
            }

            @Override
            public void onDropAllTables(Database database, boolean b) {
                ChatDaoMaster.dropAllTables(database, b);
            }
        },
                ChatListTableDao.class, FocusTableDao.class, CurrUserTableDao.class, IpInfoTableDao.class );
    }
}
