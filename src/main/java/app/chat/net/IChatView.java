package app.chat.net;

import android.app.Activity;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

/** The chat screen as ChatPresenter sees it. */
public interface IChatView {
    void refresh();

    Activity getActivity();

    /** Shows the chat once its info has first arrived. */
    void bindChat(String chatId, String bizid);

    void setBizId(String bizid);

    void onChatInfoResp(WxChatItemInfoResp resp);

    String getChatLinkId();
}
