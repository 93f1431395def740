package com.oblaria.imclient.model.body.wx.msg;

/**
 * Content type of a chat message; the code is the {@code ct} the IM server sends.
 */
public enum InnerMsgType {
    TEXT(1), IMAGE(2), VIDEO(3), AUDIO(4), FILE(5), CARD(6), BLOG(7), TEMPLATE(8), RED_PAPER(9),
    CALL_VIDEO(10), CALL_AUDIO(11), JOIN_GROUP_APPLY(12);

    public final int code;

    InnerMsgType(int code) {
        this.code = code;
    }

    /**
     * @return the type with this code, or null when the code is unknown
     */
    public static InnerMsgType valueOf(int code) {
        for (InnerMsgType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
