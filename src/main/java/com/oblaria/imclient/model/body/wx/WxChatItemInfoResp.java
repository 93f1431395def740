package com.oblaria.imclient.model.body.wx;

public class WxChatItemInfoResp {
    public String chatlinkid;
    public DataBean data;

    public static class DataBean {
        /** Group id. */
        public String bizid;
        /** The user's role in the group; 2 is an ordinary member. */
        public int bizrole;
        /** 1 when members may mention others. */
        public int atflag;
    }
}
