/*
 * Maps UserInfo, the current user's profile, to the CURR_USER table with 26 columns. Properties
 * ordinals, the createTable column list, values and readEntity all follow a single order, 0 to 25.
 * values and readEntity address columns by position alone, so a column added, removed or moved
 * must change in all four places, or fields are silently stored in or read from the wrong columns.
 * Text columns are read through string, int-typed ones through getInt, and the key through
 * readKey.
 */
package com.oblaria.db.table;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import app.chat.net.UserInfo;

/** greenDAO DAO of UserInfo (the current user), written by hand in the generator's form. */
public class CurrUserTableDao extends TableDao<UserInfo> {

    public static final String TABLENAME = "CURR_USER";

    public static class Properties {
        /**
         * Unlike CHAT_LIST, _id here is INTEGER PRIMARY KEY without AUTOINCREMENT. A row inserted
         * with a null id gets the next rowid from SQLite, and an id freed by deletion can be
         * handed out again.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property AvatarBig = new Property(2, String.class, "avatarBig", false, "AVATAR_BIG");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Domain = new Property(4, String.class, "domain", false, "DOMAIN");
        /**
         * Properties typed int.class are stored as INTEGER columns and read back with getInt in
         * readEntity. Fdvalidtype, invFlag, level, mg, msgRemindFlag, registerType, searchFlag,
         * sex, status, thirdStatus and xx all follow this pattern.
         */
        public final static Property FdValidType = new Property(5, int.class, "fdValidType", false, "FD_VALID_TYPE");
        public final static Property InvFlag = new Property(6, int.class, "invFlag", false, "INV_FLAG");
        public final static Property InviteCode = new Property(7, String.class, "inviteCode", false, "INVITE_CODE");
        public final static Property IpId = new Property(8, String.class, "ipId", false, "IP_ID");
        public final static Property Level = new Property(9, int.class, "level", false, "LEVEL");
        public final static Property LoginName = new Property(10, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Mg = new Property(11, int.class, "mg", false, "MG");
        public final static Property MsgRemindFlag = new Property(12, int.class, "msgRemindFlag", false, "MSG_REMIND_FLAG");
        public final static Property Nick = new Property(13, String.class, "nick", false, "NICK");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
        public final static Property RegHref = new Property(15, String.class, "regHref", false, "REG_HREF");
        public final static Property RegisterType = new Property(16, int.class, "registerType", false, "REGISTER_TYPE");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property SearchFlag = new Property(18, int.class, "searchFlag", false, "SEARCH_FLAG");
        public final static Property Sex = new Property(19, int.class, "sex", false, "SEX");
        public final static Property Sign = new Property(20, String.class, "sign", false, "SIGN");
        public final static Property Status = new Property(21, int.class, "status", false, "STATUS");
        public final static Property ThirdStatus = new Property(22, int.class, "thirdStatus", false, "THIRD_STATUS");
        public final static Property UpdateTime = new Property(23, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Xx = new Property(24, int.class, "xx", false, "XX");
        /**
         * Roles is the last column, ordinal 25. A new column would take ordinal 26 and has to be
         * appended at the end of createTable, values and readEntity as well.
         */
        public final static Property Roles = new Property(25, String.class, "roles", false, "ROLES");
    }

    public CurrUserTableDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The column order here is the order in which values binds. Swapping two names here
        // without changing values would store each of those values in the other column.
        createTable(db, ifNotExists, TABLENAME, "\"_id\" INTEGER PRIMARY KEY, \"AVATAR\" TEXT, \"AVATAR_BIG\" TEXT, "
                + "\"CREATE_TIME\" TEXT, \"DOMAIN\" TEXT, \"FD_VALID_TYPE\" INTEGER, "
                + "\"INV_FLAG\" INTEGER, \"INVITE_CODE\" TEXT, \"IP_ID\" TEXT, "
                + "\"LEVEL\" INTEGER, \"LOGIN_NAME\" TEXT, \"MG\" INTEGER, "
                + "\"MSG_REMIND_FLAG\" INTEGER, \"NICK\" TEXT, \"PHONE\" TEXT, "
                + "\"REG_HREF\" TEXT, \"REGISTER_TYPE\" INTEGER, \"REMARK\" TEXT, "
                + "\"SEARCH_FLAG\" INTEGER, \"SEX\" INTEGER, \"SIGN\" TEXT, "
                + "\"STATUS\" INTEGER, \"THIRD_STATUS\" INTEGER, "
                + "\"UPDATE_TIME\" TEXT, \"XX\" INTEGER, \"ROLES\" TEXT");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(UserInfo e) {
        // Array position equals property ordinal: e.id is at 0, e.nick at 13 and e.roles at 25.
        return new Object[] {e.id, e.avatar, e.avatarBig, e.createTime, e.domain, e.fdValidType, e.invFlag, e.inviteCode, e.ipId, e.level, e.loginName, e.mg, e.msgRemindFlag, e.nick, e.phone, e.regHref, e.registerType, e.remark, e.searchFlag, e.sex, e.sign, e.status, e.thirdStatus, e.updateTime, e.xx, e.roles};
    }

    @Override
    UserInfo newEntity() {
        return new UserInfo();
    }

    @Override
    void setKey(UserInfo e, Long key) {
        e.id = key;
    }

    @Override
    protected Long getKey(UserInfo e) {
        // A null entity gives a null key instead of throwing.
        return e == null ? null : e.id;
    }

    @Override
    protected void readEntity(Cursor c, UserInfo e, int o) {
        // o is the offset of this table's first column in the cursor. For a query on this table
        // alone o is 0, so nick is read from column 13 and roles from column 25.
        e.id = readKey(c, o);
        e.avatar = string(c, o + 1);
        e.avatarBig = string(c, o + 2);
        e.createTime = string(c, o + 3);
        e.domain = string(c, o + 4);
        e.fdValidType = c.getInt(o + 5);
        e.invFlag = c.getInt(o + 6);
        e.inviteCode = string(c, o + 7);
        e.ipId = string(c, o + 8);
        e.level = c.getInt(o + 9);
        e.loginName = string(c, o + 10);
        e.mg = c.getInt(o + 11);
        e.msgRemindFlag = c.getInt(o + 12);
        e.nick = string(c, o + 13);
        e.phone = string(c, o + 14);
        e.regHref = string(c, o + 15);
        e.registerType = c.getInt(o + 16);
        e.remark = string(c, o + 17);
        e.searchFlag = c.getInt(o + 18);
        e.sex = c.getInt(o + 19);
        e.sign = string(c, o + 20);
        e.status = c.getInt(o + 21);
        e.thirdStatus = c.getInt(o + 22);
        e.updateTime = string(c, o + 23);
        e.xx = c.getInt(o + 24);
        // Roles comes last at o + 25, matching its ordinal and its position in values.
        e.roles = string(c, o + 25);
    }
}
