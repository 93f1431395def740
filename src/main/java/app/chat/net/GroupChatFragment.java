/*
 * Group chat screen that reads chatLinkId and groupId from its arguments and builds a
 * GroupChatPresenter and TipsHelper when the activity is created. initViews creates a
 * GroupMsgAdapter and binds it to the input panel in both directions. Sending formats the text,
 * adds the adapter's selected uids and any reply id, and clears the adapter only after ChatManager
 * accepts the request. Chat info is read and forwarded through the host activity, which must be a
 * GroupSessionActivity. Long-pressing another member's message shows a tip whose action hands the
 * message to the adapter. onDestroyView releases the presenter, adapter and tips helper.
 */
package app.chat.net;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.feature.session.group.dialog.MsgTopDialog;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxGroupChatReq;
import com.xtl.im2333.R;

import java.util.ArrayList;

public class GroupChatFragment extends BaseChatFragment implements GroupChatView {

    /**
     * Static accessor that the anonymous click listener in initViews uses to reach the presenter's
     * msgTopResp.
     */
    public static GroupChatPresenter getPresenter(GroupChatFragment fragment) {
        return fragment.presenter;
    }

    public GroupChatPresenter presenter;
    public GroupMsgAdapter adapter;
    public TipsHelper tipsHelper;

    /**
     * The accid argument is stored under the "groupId" key, which getGroupId reads back.
     */
    public static GroupChatFragment newInstance(@NonNull String chatLinkId, @NonNull String accid) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle args = new Bundle();
        args.putString("chatLinkId", chatLinkId);
        args.putString("groupId", accid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments is not null-checked, so the fragment must be created through newInstance or
     * given the same arguments.
     */
    @Override
    @NonNull
    public String getChatLinkId() {
        // sendGroupMessage parses the chatLinkId argument as an int.
        return getArguments().getString("chatLinkId");
    }

    /**
     * 设置并显示回复消息
     *
     * @param message 消息
     */
    @Override
    public void onReplyMsgChosen(TmdMsg message) {
        this.setReplyMsg(message);
        this.showReplyMsg(message);
    }

    @Override
    public View.OnClickListener createAvatarClickListener(TmdMsg msg) {
        return new ClickCallback() {
            @Override
            public void onViewClick(View view) {
                // Opens the member's info page only once the host activity has chat info; before
                // that, the tap does nothing.
                if (getChatItemInfo() != null) {
                    SessionNavigator.openMemberInfo(getHostActivity(), getGroupId(), msg.getUid());
                }
            }
        };
    }

    private void forwardMsg(TmdMsg message) {
        // Runs from the tip action in onMessageLongClick and hands the pressed message to the
        // adapter.
        adapter.onMemberSelected(message);
    }


    public final void setupAdapter() {
        // Built with the chat info available at this moment, which is null if the host has not
        // loaded it yet.
        adapter = new GroupMsgAdapter(this, getGroupId(), getChatItemInfo());
        MsgListView input = getInputPanel();
        input.setMsgAdapter(adapter);
        adapter.attach(input);

    }

    @Override
    public boolean sendGroupMessage(String content) {
        // Mentions come from the adapter's current selection, so they must be chosen before send
        // is called.
        String atUids = adapter.getSelectedUids();
        content = MessageTextUtil.format(content);
        // Integer.parseInt throws NumberFormatException if the stored chatLinkId is not a decimal
        // int.
        int chatLinkId = Integer.parseInt(this.getChatLinkId());
        // Sends a null reply id when no reply message is set.
        String reply = this.getReplyMsg() != null ? this.getReplyMsg().getId() : null;

        WxGroupChatReq req = new WxGroupChatReq(content, chatLinkId, atUids, reply);
        ChatRequest chatRequest = ChatRequestFactory.createGroupChat(req);

        boolean isSend = ChatManager.getInstance().send(chatRequest);

        // The adapter is cleared only on a successful send, so a rejected send keeps the selected
        // mentions for a retry.
        if (isSend) {
            adapter.clear();
        }
        return isSend;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter and tips helper are created here; onDestroyView and onMessageLongClick use
        // them without a null check.
        presenter = new GroupChatPresenter(this);
        tipsHelper = new TipsHelper();
        presenter.load();

    }


    @Override
    public void initViews() {
        // Pull-to-refresh goes through reloadPage to presenter.reload.
        this.getListPresenter().setOnRefreshListener(() -> reloadPage());

        setupAdapter();
        if (this.getView() != null) {
            this.getView().findViewById(R.id.msgTopRoot).setOnClickListener(new ClickCallback() {
                @Override
                public void onViewClick(View view) {
                    MsgTopDialog msgTopDialog = new MsgTopDialog();
                    Bundle bundle = new Bundle();
                    // Reads the presenter's msgTopResp at click time; the raw ArrayList cast
                    // requires its data list to be an ArrayList of Parcelables.
                    bundle.putParcelableArrayList("msgTopList", (ArrayList) getPresenter(GroupChatFragment.this).msgTopResp.data);
                    bundle.putString("chatlinkid", getPresenter(GroupChatFragment.this).msgTopResp.chatlinkid);
                    msgTopDialog.setArguments(bundle);
                    msgTopDialog.show(GroupChatFragment.this.getChildFragmentManager(), "MsgTopDialog");
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the adapter after the base class has handled them.
        adapter.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter, the adapter's state and the tips helper are released together with the
        // view.
        presenter.destroy();
        adapter.clear();
        tipsHelper.release();
    }

    @Override
    public void requestChatInfo() {
        // The cast throws ClassCastException if the host is another activity type; a detached
        // fragment gets null and the call is skipped.
        GroupSessionHost activity = (GroupSessionActivity) getActivity();
        if (activity != null) {
            activity.requestChatInfo();
        }
    }

    @Override
    public WxChatItemInfoResp getChatItemInfo() {
        GroupSessionActivity activity = (GroupSessionActivity) getActivity();
        if (activity != null) {
            return activity.getChatItemInfo();
        }
        // Null when the fragment has no activity, the same value as when the host has no chat info
        // yet.
        return null;
    }

    @Override
    public void onChatInfoLoaded(WxChatItemInfoResp result) {
        GroupSessionActivity activity = (GroupSessionActivity) getActivity();
        if (activity != null) {
            activity.onChatInfoLoaded(result);
        }
    }


    @Override
    public boolean onMessageLongClick(View anchorView, TmdMsg tmdMessage) {
        // Returning false leaves the long press unhandled, for a null message, the user's own
        // message or a restricted role.
        if (tmdMessage == null) {
            return false;
        }

        // 自己发送的消息不处理
        if (tmdMessage.isSendMsg()) {
            return false;
        }

        WxChatItemInfoResp chatItemInfo = getChatItemInfo();
        if (chatItemInfo != null) {
            // For example, bizrole 2 with atflag 0 blocks the tip, while bizrole 2 with atflag 1
            // or any other role shows it. With no chat info, this check is skipped.
            if (chatItemInfo.data.bizrole == 2 && chatItemInfo.data.atflag != 1) {
                return false;
            }
        }

        String uid = tmdMessage.getUid();
        String accid = this.getGroupId();

        // The tip is anchored to the pressed view, and its action forwards this message to the
        // adapter.
        tipsHelper.show(uid, accid, anchorView, () -> {
            forwardMsg(tmdMessage);
        });
        return true;
    }

    private void reloadPage() {
        presenter.reload();
    }


    @Override
    @NonNull
    public String getGroupId() {
        return getArguments().getString("groupId");
    }

}
