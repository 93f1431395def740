package com.oblaria.imclient.model.body.wx;

/**
 * Something happened to a group the user is in.
 */
public class WxGroupOperNtf {
    public String chatlinkid;
    public int oper;

    public enum Oper {
        UNGROUP(1), KICK_OUT_GROUP(2), REJOIN_GROUP(3);

        public final int code;

        Oper(int code) {
            this.code = code;
        }

        /**
         * @return the operation with this code, or null when the code is unknown
         */
        public static Oper valueOf(int code) {
            for (Oper o : values()) {
                if (o.code == code) {
                    return o;
                }
            }
            return null;
        }
    }
}
