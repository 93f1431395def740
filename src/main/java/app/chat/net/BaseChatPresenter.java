package app.chat.net;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

/**
 * Presenter of a chat: the view is handed in as its environment E; keeps the last chat info.
 */
public abstract class BaseChatPresenter<M, R, V, E extends V> extends BasePresenter<M, V> {

    protected WxChatItemInfoResp chatInfoResp;

    public BaseChatPresenter(M model, E environment, boolean useEventBus) {
        super(model, environment, useEventBus);
    }

    public abstract void setChatId(String chatId);

    public abstract void reload();

    public abstract void refreshView();

    public abstract void activateSession(String chatId);
}
