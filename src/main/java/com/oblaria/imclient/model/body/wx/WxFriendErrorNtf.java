package com.oblaria.imclient.model.body.wx;

/**
 * The server refused a chat action.
 */
public class WxFriendErrorNtf {
    public String chatlinkid;
    public String msg;
    public int code;

    public Code getCode() {
        for (Code c : Code.values()) {
            if (c.code == code) {
                return c;
            }
        }
        return null;
    }

    public enum Code {
        /** The user is not in the group, or the group is gone. */
        NOT_IN_GROUP_OR_EMPTY(1);

        public final int code;

        Code(int code) {
            this.code = code;
        }
    }
}
