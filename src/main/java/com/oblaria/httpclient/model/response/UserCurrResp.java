/*
 * Holds the current user as parsed from the userCurr reply. Flags are kept as plain ints and times
 * as strings, and permission and ipinfo are nested objects with fields of their own.
 */
package com.oblaria.httpclient.model.response;

/**
 * The current user as the server returns it.
 */
public class UserCurrResp {
    public int id;
    public String avatar;
    public String avatarbig;
    public String createtime;
    public String domain;
    public String invitecode;
    public String ipid;
    public String loginname;
    public String nick;
    public String phone;
    public String reghref;
    public String remark;
    public String sign;
    public String updatetime;
    public String roles;
    public int fdvalidtype;
    public int invFlag;
    public int level;
    public int mg;
    public int msgremindflag;
    public int registertype;
    public int searchflag;
    public int sex;
    public int status;
    public int thirdstatus;
    public int xx;
    public Permission permission;
    public IpInfoBean ipinfo;

    public static class Permission {
        /**
         * Private, with a getter and no setter, so code outside the class can read invite but
         * cannot change it.
         */
        private int invite;

        public int getInvite() {
            return invite;
        }
    }

    public static class IpInfoBean {
        public long id;
        public String ip;
        public String area;
    }
}
