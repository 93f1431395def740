/*
 * Maps FocusTable objects to FOCUS_TABLE rows through greenDAO. createTable and dropTable manage
 * the table, values hands TableDao the id and chat id to bind in column order, and readEntity
 * fills an object back from a cursor. After an insert, TableDao writes the new row id into id
 * through setKey.
 */
package com.oblaria.db.table;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO DAO of FocusTable, written by hand in the generator's form. */
public class FocusTableDao extends TableDao<FocusTable> {

    public static final String TABLENAME = "FOCUS_TABLE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatId = new Property(1, String.class, "chatId", false, "CHAT_ID");
    }

    public FocusTableDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT keeps SQLite from handing out a deleted row's id again; a null id on
        // insert lets SQLite pick the next one.
        createTable(db, ifNotExists, TABLENAME, "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"CHAT_ID\" TEXT");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(FocusTable e) {
        return new Object[] {e.id, e.chatId};
    }

    @Override
    FocusTable newEntity() {
        return new FocusTable();
    }

    @Override
    void setKey(FocusTable e, Long key) {
        e.id = key;
    }

    @Override
    protected Long getKey(FocusTable e) {
        // Gives null both for a null entity and for one never saved, so hasKey is false in either
        // case.
        return e == null ? null : e.id;
    }

    @Override
    protected void readEntity(Cursor c, FocusTable e, int o) {
        e.id = readKey(c, o);
        e.chatId = string(c, o + 1);
    }
}
