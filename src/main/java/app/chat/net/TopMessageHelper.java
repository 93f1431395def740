/*
 * Listens on the chat event bus from construction until release. For each pinned-message list that
 * belongs to this chat, it shows the first entry and the count.
 */
package app.chat.net;

import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Shows this chat's pinned messages in the fragment's pinned bar as the list arrives. */
public class TopMessageHelper {
    private final BaseChatFragment fragment;

    public TopMessageHelper(BaseChatFragment fragment) {
        this.fragment = fragment;
        ChatManager.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopMessages(WxTopMsgGetResp resp) {
        // Lists for other chats are ignored.
        if (!IdUtils.isEqual(resp.chatlinkid, fragment.getChatLinkId())) {
            return;
        }
        // A null or empty list passes null with a count of 0.
        int count = resp.data == null ? 0 : resp.data.size();
        fragment.showTopMessage(count == 0 ? null : resp.data.get(0), count);
    }

    /**
     * Must be called when the fragment goes away, because the constructor registers this object on
     * the bus.
     */
    public void release() {
        ChatManager.getInstance().getEventBus().unregister(this);
    }
}
