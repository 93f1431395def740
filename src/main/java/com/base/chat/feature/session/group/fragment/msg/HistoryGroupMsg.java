/*
 * Adapts one group history record to the TmdMsg type by reading all fields from the wrapped
 * WxGroupMsgResp.DataBean on demand. getMsgType first checks the system-sent flag and then the
 * content type code. The avatar, content and name-visibility getters all branch on that result.
 * getContentObj returns the payload field that matches the content type code. The current user's
 * uid decides whether a message counts as sent by this user, and setP writes through to the
 * record.
 */
package com.base.chat.feature.session.group.fragment.msg;

import com.base.chat.feature.session.common.adapter.model.TmdMsgType;
import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.oblaria.imclient.model.MsgTemplate;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import app.chat.net.MessageTextUtil;
import app.chat.net.NickFormatter;
import app.chat.net.TimeUtil;

public class HistoryGroupMsg extends TmdMsg {
    /**
     * Wrapped record; every getter reads from it, and setP writes p back into it.
     */
    private final WxGroupMsgResp.DataBean item;
    private final String currUid;
    /**
     * Used only when building system tip text.
     */
    private final String currNick;
    private final String chatlinkid;


    public HistoryGroupMsg(WxGroupMsgResp.DataBean item, String currUid, String currNick, String chatlinkid) {
        this.item = item;
        this.currUid = currUid;
        this.currNick = currNick;
        this.chatlinkid = chatlinkid;
    }

    @Override
    public String getId() {
        return String.valueOf(item.mid);
    }

    @Override
    public TmdMsgType getMsgType() {
        // A record sent by the system is a tip whatever its content type code.
        if (item.sendbysys == 1) {
            return TmdMsgType.tip;
        }
        InnerMsgType msgType = InnerMsgType.valueOf(item.ct);
        // A null result for an unrecognised code gives unknown; switching on null would throw a
        // NullPointerException.
        if (msgType == null) {
            return TmdMsgType.unknown;
        }
        switch (msgType) {
            case TEXT:
                return TmdMsgType.text;
            case FILE:
                return TmdMsgType.file;
            case IMAGE:
                return TmdMsgType.image;
            case VIDEO:
                return TmdMsgType.video;
            case AUDIO:
                return TmdMsgType.audio;
            case CARD:
                return TmdMsgType.card;
            case BLOG:
                return TmdMsgType.blog;
            case TEMPLATE:
                return TmdMsgType.template;
            case RED_PAPER:
                return TmdMsgType.redPaper;
            // Both call kinds map to one call type.
            case CALL_VIDEO:
            case CALL_AUDIO:
                return TmdMsgType.call;
            case JOIN_GROUP_APPLY:
                return TmdMsgType.joinGroupApply;
            default:
                return TmdMsgType.unknown;
        }
    }

    @Override
    public String getName() {
        return String.valueOf(item.nick);
    }

    @Override
    public String getAvatar() {
        TmdMsgType msgType = getMsgType();
        // Tips and join-group applications have no avatar.
        if (msgType == TmdMsgType.tip || msgType == TmdMsgType.joinGroupApply) {
            return null;
        }
        return NickFormatter.formatAvatar(item.avatar);
    }

    @Override
    public String getContent() {
        if (getMsgType() == TmdMsgType.tip) {
            // If the template gives null for this sysmsgkey, the tip falls through to the same
            // text conversion of c that ordinary messages use.
            String tipMsg = MsgTemplate.getTipMsg(item.sysmsgkey, item.opernick, item.tonicks, currNick);
            if (tipMsg != null) {
                return tipMsg;
            }
        }
        return MessageTextUtil.toDisplayText(item.c);
    }

    @Override
    public Object getContentObj() {
        // Unlike getMsgType, this ignores sendbysys, so a system tip still returns the payload
        // field matching its ct.
        InnerMsgType fromType = InnerMsgType.valueOf(item.ct);
        if (fromType == null) {
            return null;
        }
        switch (fromType) {
            case TEXT:
                return item.c;
            case FILE:
                return item.fc;
            case IMAGE:
                return item.ic;
            case VIDEO:
                return item.vc;
            case AUDIO:
                return item.ac;
            case CARD:
                return item.cardc;
            case TEMPLATE:
                return item.temp;
            case RED_PAPER:
                return item.red;
            case CALL_VIDEO:
            case CALL_AUDIO:
                return item.call;
            case JOIN_GROUP_APPLY:
                return item.apply;
            // BLOG has no case here, so blog messages and any other code not listed return null.
            default:
                return null;
        }
    }

    @Override
    public Long getTime() {
        return TimeUtil.toTime(item.t);
    }

    @Override
    public boolean isSendMsg() {
        // A message counts as sent by this user when the record's f, as a string, matches currUid.
        return NickFormatter.isSameUser(String.valueOf(item.f), currUid);
    }

    @Override
    public boolean isShowName() {
        TmdMsgType msgType = getMsgType();
        // The name shows only on other users' ordinary messages: tips, join-group applications and
        // own messages hide it.
        return msgType != TmdMsgType.tip && !isSendMsg() && msgType != TmdMsgType.joinGroupApply;
    }

    @Override
    public String getChatLinkId() {
        return chatlinkid;
    }

    @Override
    public String getUid() {
        return String.valueOf(item.f);
    }

    @Override
    public String getAitName() {
        return String.valueOf(item.nick);
    }

    @Override
    public ReplyMessage getReplyMsg() {
        return item.replyMsg;
    }

    @Override
    public String getReplyContent() {
        try {
            // If replyMsg is null the call throws, and the catch turns that into a null reply
            // text.
            return MessageTextUtil.toDisplayText(item.replyMsg.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getP() {
        return item.p;
    }

    @Override
    public void setP(int p) {
        // Sets both the base value and item.p, so getP, which reads item.p, returns the new value.
        super.setP(p);
        item.p = p;
    }
}
