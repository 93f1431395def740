/*
 * Holds the current user's stored row and reads it back through the database DAO. nickname and
 * userId each run a fresh query for the first row, so they reflect whatever is stored at the time
 * of the call. The setters change only this object's fields, not the stored row.
 */
package app.chat.net;

import com.oblaria.db.table.CurrUserTableDao;

/**
 * The current user as stored (CurrUserTableDao): one row, keyed by the user id.
 */
public class UserInfo {

    /**
     * Boxed, so a row without an id reads as null; userId turns that null into 0.
     */
    public Long id;
    public String avatar;
    public String avatarBig;
    public String createTime;
    public String domain;
    public int fdValidType;
    public int invFlag;
    public String inviteCode;
    public String ipId;
    public int level;
    public String loginName;
    public int mg;
    public int msgRemindFlag;
    public String nick;
    public String phone;
    public String regHref;
    public int registerType;
    public String remark;
    public int searchFlag;
    public int sex;
    public String sign;
    public int status;
    public int thirdStatus;
    public String updateTime;
    public int xx;
    public String roles;

    /** The stored current user, or null before one is stored. */
    private static UserInfo current() {
        CurrUserTableDao dao = ChatDbManager.getInstance().getCurrUserDao();
        // limit(1) with unique reads at most one row and returns null when no row is stored.
        return dao.queryBuilder().limit(1).unique();
    }

    public static String nickname() {
        UserInfo user = current();
        // Null both when no user is stored and when the stored nick is null.
        return user == null ? null : user.nick;
    }

    public static long userId() {
        UserInfo user = current();
        // 0 is returned both when there is no row and when the row has no id, so callers cannot
        // tell those two cases apart; a stored id of 42 gives 42.
        return user == null || user.id == null ? 0 : user.id;
    }

    /**
     * Setters only assign fields on this object; the database is not touched.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFdValidType(int fdValidType) {
        this.fdValidType = fdValidType;
    }

    public void setInvFlag(int invFlag) {
        this.invFlag = invFlag;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIpId(String ipId) {
        this.ipId = ipId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMg(int mg) {
        this.mg = mg;
    }

    public void setMsgRemindFlag(int msgRemindFlag) {
        this.msgRemindFlag = msgRemindFlag;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegHref(String regHref) {
        this.regHref = regHref;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchFlag(int searchFlag) {
        this.searchFlag = searchFlag;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdStatus(int thirdStatus) {
        this.thirdStatus = thirdStatus;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setXx(int xx) {
        this.xx = xx;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }
}
