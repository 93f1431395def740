/*
 * A user search answer: a list of matches, each with avatar and nick.
 */
package com.oblaria.httpclient.model.response;
import java.util.List;
public class UserSearchResp {
    public List<ListBean> list;

    public static class ListBean {
        public String avatar;
        public String nick;
    }
}
