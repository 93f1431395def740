/*
 * Stores IpInfoEntity objects in the IP_INFO table through greenDAO, in the same shape as the
 * other TableDao subclasses. values gives the four column values in table order for TableDao to
 * bind, and readEntity reads them back by offset from the cursor.
 */
package com.oblaria.db.table;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import app.chat.net.IpInfoEntity;

/** greenDAO DAO of IpInfoEntity, written by hand in the generator's form. */
public class IpInfoTableDao extends TableDao<IpInfoEntity> {

    public static final String TABLENAME = "IP_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ip = new Property(1, String.class, "ip", false, "IP");
        public final static Property Area = new Property(2, String.class, "area", false, "AREA");
        public final static Property UninstallType = new Property(3, int.class, "uninstallType", false, "UNINSTALL_TYPE");
    }

    public IpInfoTableDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Unlike FOCUS_TABLE, _id is a plain INTEGER PRIMARY KEY with no AUTOINCREMENT, so an
        // insert with a null id still gets a rowid from SQLite.
        createTable(db, ifNotExists, TABLENAME,
                "\"_id\" INTEGER PRIMARY KEY, \"IP\" TEXT, \"AREA\" TEXT, \"UNINSTALL_TYPE\" INTEGER");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(IpInfoEntity e) {
        // The int uninstallType is boxed to an Integer, so TableDao binds it with bindLong.
        return new Object[] {e.id, e.ip, e.area, e.uninstallType};
    }

    @Override
    IpInfoEntity newEntity() {
        return new IpInfoEntity();
    }

    @Override
    void setKey(IpInfoEntity e, Long key) {
        e.id = key;
    }

    @Override
    protected Long getKey(IpInfoEntity e) {
        return e == null ? null : e.id;
    }

    @Override
    protected void readEntity(Cursor c, IpInfoEntity e, int o) {
        e.id = readKey(c, o);
        e.ip = string(c, o + 1);
        e.area = string(c, o + 2);
        // This column is read with no isNull check, since uninstallType is a primitive int with no
        // null to hold.
        e.uninstallType = c.getInt(o + 3);
    }
}
