package com.base.chat.feature.session.common.adapter.msg;

import com.base.chat.feature.session.common.adapter.model.TmdMsgType;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

/** One message of a chat as the message list shows it. */
public abstract class TmdMsg {
    private int p;

    public abstract String getId();

    public abstract TmdMsgType getMsgType();

    public abstract String getName();

    public abstract String getAvatar();

    public abstract String getContent();

    public abstract Object getContentObj();

    public abstract Long getTime();

    /** True for the current user's own messages. */
    public abstract boolean isSendMsg();

    public abstract boolean isShowName();

    public abstract String getChatLinkId();

    /** The sender's uid. */
    public abstract String getUid();

    /** The name an @ of the sender inserts. */
    public abstract String getAitName();

    /** The message this one quotes, or null. */
    public abstract ReplyMessage getReplyMsg();

    public abstract String getReplyContent();

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public boolean isP2PMsg() {
        return false;
    }
}
