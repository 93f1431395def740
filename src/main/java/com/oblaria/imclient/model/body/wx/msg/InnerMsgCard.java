/*
 * Card message body: the shared user's or group's id, name and avatar, plus the sharer's uid.
 */
package com.oblaria.imclient.model.body.wx.msg;

public class InnerMsgCard {
    public String bizid;
    public String bizname;
    public String bizavatar;
    /** 1 user card, 2 group card. */
    public int cardtype;
    public long shareFromUid;
}
