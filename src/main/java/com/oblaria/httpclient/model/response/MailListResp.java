package com.oblaria.httpclient.model.response;
import java.util.List;
/** The address book; fd holds the friends. */
public class MailListResp {
    public List<Friend> fd;

    public static class Friend {
        public int uid;
        public String nick;
        public String remarkname;
        public String avatar;
    }
}
