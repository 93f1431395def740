/*
 * Holds one user's nick, avatar and sign, as read from a response.
 */
package com.oblaria.httpclient.model.response;

public class UserInfoResp {
    public String nick;
    public String avatar;
    public String sign;
}
