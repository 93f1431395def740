/*
 * Maps ChatRecord to the CHAT_LIST table, one row per chat with its draft, draft time and a JSON
 * column. Properties ordinals, the createTable column list, values and readEntity all use a single
 * order, 0 to 4. values and readEntity work by position, so a column added or moved must change in
 * all four places.
 */
package com.oblaria.db.table;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import app.chat.net.ChatRecord;

/** greenDAO DAO of ChatRecord, written by hand in the generator's form. */
public class ChatListTableDao extends TableDao<ChatRecord> {

    public static final String TABLENAME = "CHAT_LIST";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatId = new Property(1, String.class, "chatId", false, "CHAT_ID");
        public final static Property Draft = new Property(2, String.class, "draft", false, "DRAFT");
        public final static Property Drafttime = new Property(3, long.class, "drafttime", false, "DRAFTTIME");
        public final static Property Json = new Property(4, String.class, "json", false, "JSON");
    }

    public ChatListTableDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // CHAT_ID is UNIQUE, so a second row with the same chat id breaks that constraint. With
        // AUTOINCREMENT, SQLite never reuses an _id freed by deletion.
        createTable(db, ifNotExists, TABLENAME, "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"CHAT_ID\" TEXT UNIQUE,"
                + " \"DRAFT\" TEXT, \"DRAFTTIME\" INTEGER, \"JSON\" TEXT");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(ChatRecord e) {
        // Positions must match the column order: id, chatId, draft, drafttime, json.
        return new Object[] {e.id, e.chatId, e.draft, e.drafttime, e.json};
    }

    @Override
    ChatRecord newEntity() {
        return new ChatRecord();
    }

    @Override
    void setKey(ChatRecord e, Long key) {
        e.id = key;
    }

    @Override
    protected Long getKey(ChatRecord e) {
        // A null entity gives a null key instead of throwing.
        return e == null ? null : e.id;
    }

    @Override
    protected void readEntity(Cursor c, ChatRecord e, int o) {
        // o is the cursor index of this table's first column. Each field is read at o plus its
        // Properties ordinal; for example, json is read at o + 4.
        e.id = readKey(c, o);
        e.chatId = string(c, o + 1);
        e.draft = string(c, o + 2);
        e.drafttime = c.getLong(o + 3);
        e.json = string(c, o + 4);
    }
}
