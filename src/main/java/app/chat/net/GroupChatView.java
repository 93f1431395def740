package app.chat.net;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

/** The group chat fragment as its presenter sees it. */
public interface GroupChatView {
    void initViews();

    void requestChatInfo();

    WxChatItemInfoResp getChatItemInfo();

    void onChatInfoLoaded(WxChatItemInfoResp result);

    String getGroupId();

    /** Shows the message chosen to reply to; null hides the reply bar. */
    void onReplyMsgChosen(TmdMsg message);

    String getChatLinkId();

    MessageListPresenter getListPresenter();
}
