/*
 * Drives a group chat screen: load() sets up the views and asks the model for the latest history,
 * the pinned messages and, if missing, the chat info. The answers arrive as EventBus events on the
 * main thread, and each handler drops events whose chatlinkid is not this screen's, so several
 * open chats do not mix. History replaces the message list, pushed messages are appended,
 * group-management answers go to the list presenter and the pinned answer is kept in msgTopResp.
 */
package app.chat.net;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.base.chat.feature.session.group.fragment.msg.HistoryGroupMsg;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxGroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupMsgNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The group chat's presenter: its history, pushed messages, chat info, pinned list and reply choice. */
public class GroupChatPresenter extends BaseGroupChatPresenter {
    /**
     * Latest pinned-messages answer for this chat; null until one arrives.
     */
    public WxTopMsgGetResp msgTopResp;

    public GroupChatPresenter(GroupChatView view) {
        super(new GroupChatModel(), view, true);
    }

    public void load() {
        getView().initViews();
        reload();
        getModel().requestTopMessages(getView().getChatLinkId());
        // Chat info is requested only when the view does not already hold it.
        if (getView().getChatItemInfo() == null) {
            getView().requestChatInfo();
        }
    }

    public void reload() {
        // send returns false when the request did not go out; no answer will then come to
        // onHistory, so the refresh indicator is stopped here.
        if (!getModel().requestHistory(getView().getChatLinkId(), null)) {
            getView().getListPresenter().setRefreshing(false);
        }
    }

    public void destroy() {
        detach();
    }

    /**
     * A null view counts as another chat, so events arriving with no view attached are ignored.
     */
    private boolean isThisChat(String chatlinkid) {
        return getView() != null && IdUtils.isEqual(chatlinkid, getView().getChatLinkId());
    }

    private TmdMsg toMsg(WxGroupMsgResp.DataBean bean, String chatlinkid) {
        return new HistoryGroupMsg(bean, String.valueOf(UserInfo.userId()), UserInfo.nickname(), chatlinkid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistory(WxGroupMsgResp resp) {
        if (!isThisChat(resp.chatlinkid)) {
            return;
        }
        List<TmdMsg> list = new ArrayList<>();
        // A null data list still replaces the shown messages, with an empty list.
        if (resp.data != null) {
            for (WxGroupMsgResp.DataBean bean : resp.data) {
                list.add(toMsg(bean, resp.chatlinkid));
            }
        }
        getView().getListPresenter().setMessages(list);
        getView().getListPresenter().setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushed(WxGroupMsgNtf ntf) {
        if (isThisChat(ntf.chatlinkid)) {
            // The notification is passed where toMsg takes a WxGroupMsgResp.DataBean, so a pushed
            // message becomes a message the same way a history item does.
            getView().getListPresenter().addMessage(toMsg(ntf, ntf.chatlinkid));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopMessages(WxTopMsgGetResp resp) {
        if (isThisChat(resp.chatlinkid)) {
            msgTopResp = resp;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatInfo(WxChatItemInfoResp resp) {
        if (isThisChat(resp.chatlinkid)) {
            getView().onChatInfoLoaded(resp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupMgr(WxGroupMgrMsgResp resp) {
        if (isThisChat(resp.chatlinkid)) {
            getView().getListPresenter().setGroupMgr(resp);
        }
    }

    /**
     * Reply choices are not filtered by chat id; any ReplyMsgEvent reaches the attached view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(ReplyMsgEvent event) {
        if (getView() != null) {
            getView().onReplyMsgChosen(event.msg);
        }
    }
}
