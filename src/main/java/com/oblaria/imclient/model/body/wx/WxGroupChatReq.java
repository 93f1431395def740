package com.oblaria.imclient.model.body.wx;

/**
 * A text message sent to a group chat.
 */
public class WxGroupChatReq {
    public final String c;
    public final int chatlinkid;
    /** Comma-separated uids of the members mentioned, or null. */
    public final String at;
    /** Id of the message replied to, or null. */
    public final String replymid;

    public WxGroupChatReq(String c, int chatlinkid, String at, String replymid) {
        this.c = c;
        this.chatlinkid = chatlinkid;
        this.at = at;
        this.replymid = replymid;
    }
}
