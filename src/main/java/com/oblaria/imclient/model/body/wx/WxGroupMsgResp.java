/*
 * Holds one page of group messages, each a DataBean; WxGroupMsgNtf extends DataBean, so pushed
 * messages share this shape. A message body sits in c or in one of the typed fields fc, ic, vc, ac
 * and cardc. sysmsgkey, opernick and tonicks match the inputs of MsgTemplate.getTipMsg.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgCard;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import java.util.List;

/**
 * A page of a group chat's history.
 */
public class WxGroupMsgResp {
    public String chatlinkid;
    public List<DataBean> data;

    public static class DataBean {
        public long mid;
        /** 1 when the server sent it (a tip). */
        public int sendbysys;
        /** InnerMsgType code. */
        public int ct;
        public String nick;
        public String avatar;
        public String sysmsgkey;
        public String opernick;
        public String tonicks;
        public String c;
        public InnerMsgFile fc;
        public InnerMsgImage ic;
        public InnerMsgVideo vc;
        public InnerMsgAudio ac;
        public InnerMsgCard cardc;
        /**
         * temp, red, call and apply are typed only as Object, so their content has no fixed Java
         * shape here.
         */
        public Object temp;
        public Object red;
        public Object call;
        public Object apply;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String t;
        /** Sender uid. */
        public long f;
        /**
         * The message this one replies to, when present.
         */
        public ReplyMessage replyMsg;
        public int p;
    }
}
