/*
 * Runs a chat screen's data flow. activateSession gets a chat id from the server and hands it to
 * setChatId, which stores it and requests chat info. Each successful response is kept and pushed
 * to the view, but the view is bound to the chat only on that first refreshing load. Main-thread
 * event handlers act only on notices whose chat link id matches the view's: they close the screen
 * or reload it. Every view access is guarded because the view can be null.
 */
package app.chat.net;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPresenter extends BaseChatPresenter<ChatModel, ChatRepository, IChatView, ChatEnvironment> {

    /**
     * reload's first call only clears this flag and loads nothing, so only later reloads fetch
     * chat info.
     */
    public boolean firstLoad = true;
    public String chatId;

    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
        loadChatInfo(chatId, true);
    }


    public ChatPresenter(ChatEnvironment environment) {
        super(new ChatModel(), environment, true);
    }

    @Override
    public void reload() {
        // After the first call, reloads pass refresh false, so the view keeps its binding and gets
        // only new data; with no chatId yet, nothing is requested.
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        if (chatId != null) {
            loadChatInfo(chatId, false);
        }
    }

    @Override
    public void refreshView() {
        if (getView() != null) {
            getView().refresh();
        }
    }

    @Override
    public void activateSession(String chatId) {
        // A failure shows a toast and closes the screen; a success passes the server's chat id to
        // setChatId, which starts the info load.
        getModel().activateChat(chatId, new ApiDataSource.ResultCallback<ActChatResp>() {

            @Override
            public void onFailure(String msg) {
                ToastUtil.show("激活会话失败");
                exitChat();
            }

            @Override
            public void onSuccess(ActChatResp resp) {
                setChatId(resp.chat.id);
            }
        });
    }

    private void exitChat() {
        if (getView() != null) {
            Activity activity = getView().getActivity();
            // An activity that is already finishing or destroyed is left alone, so several close
            // triggers end the screen only once.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    // Hands the stored chat record on, then closes the chat screen
    public final void leaveChat() {
        // A missing record skips the handler but still closes the screen; an exception before
        // exitChat is only printed and leaves the screen open.
        try {
            ChatRecord record = ChatTable.findByChatId(chatId);
            if (record != null) {
                ChatRecordHandler.handle(ChatRecordMapper.convert(record));
            }
            exitChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadChatInfo(String chatId, boolean refresh) {
        getModel().requestChatInfo(chatId, new ApiDataSource.ResultCallback<WxChatItemInfoResp>() {

            @Override
            public void onSuccess(WxChatItemInfoResp wxChatItemInfoResp) {
                super.onSuccess(wxChatItemInfoResp);
                // The response is stored before the view check, so it is kept even when no view is
                // attached.
                chatInfoResp = wxChatItemInfoResp;
                String bizid = wxChatItemInfoResp.data.bizid;
                if (getView() != null) {
                    // Only setChatId passes true here, so the view is bound once and later reloads
                    // update only the biz id and info.
                    if (refresh) {
                        getView().bindChat(chatId, bizid);
                    }
                    getView().setBizId(bizid);
                    getView().onChatInfoResp(wxChatItemInfoResp);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxFriendErrorNtf(WxFriendErrorNtf ntf) {
        if (getView() == null) {
            return;
        }
        if (!IdUtils.isEqual(ntf.chatlinkid, getView().getChatLinkId())) {
            return;
        }
        if (ntf.getCode() == WxFriendErrorNtf.Code.NOT_IN_GROUP_OR_EMPTY) {
            ToastUtil.show(ntf.msg);
            // Posting defers leaveChat until this event dispatch has finished, even though the
            // handler already runs on the main thread.
            ThreadUtils.getMainHandler().post(this::leaveChat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        // Notices for other groups are ignored.
        if (getView() == null || !IdUtils.isEqual(ntf.chatlinkid, getView().getChatLinkId())) {
            return;
        }
        // A null result from valueOf drops the notice.
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.valueOf(ntf.oper);
        if (oper == null) {
            return;
        }
        // Dissolving the group or a kick closes the screen, and rejoining reloads it; other
        // operations are ignored. Note that a rejoin arriving before any reload only clears
        // firstLoad.
        switch (oper) {
            case UNGROUP:
            case KICK_OUT_GROUP:
                exitChat();
                break;
            case REJOIN_GROUP:
                reload();
                break;
        }
    }
}
