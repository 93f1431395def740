/*
 * Holds the greenDAO plumbing shared by the hand-written DAOs. Subclasses supply the column
 * values, a fresh entity and key access, and this class turns them into statement bindings, cursor
 * reads and key bookkeeping. On insert greenDAO calls bindValues and then updateKeyAfterInsert
 * with the new row id.
 */
package com.oblaria.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * What the hand-written greenDAO DAOs share: a Long key in the first column, and the values of an
 * entity bound in column order (null leaves the column empty).
 */
abstract class TableDao<T> extends AbstractDao<T, Long> {

    TableDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    static void createTable(Database db, boolean ifNotExists, String table, String columns) {
        // For example, FOCUS_TABLE with ifNotExists true gives CREATE TABLE IF NOT EXISTS
        // "FOCUS_TABLE" (…); with the columns string pasted in unchanged.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (" + columns + ");");
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** The entity's column values, key first. */
    abstract Object[] values(T entity);

    abstract T newEntity();

    abstract void setKey(T entity, Long key);

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // A null value skips its bind, so clearing first keeps a reused statement from carrying
        // the previous entity's value in that slot.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // SQL parameters are 1-based, so value i goes to parameter i + 1. A value that is
            // neither a String nor a Number, null included, gets no bind and stays NULL.
            if (values[i] instanceof String) {
                stmt.bindString(i + 1, (String) values[i]);
            } else if (values[i] instanceof Number) {
                stmt.bindLong(i + 1, ((Number) values[i]).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // Writes the SQLite row id back into the entity, so the object just inserted carries its
        // new key.
        setKey(entity, rowId);
        return rowId;
    }

    @Override
    protected final boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
