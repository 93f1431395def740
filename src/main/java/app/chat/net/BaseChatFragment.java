/*
 * Base screen for a chat session that builds its helpers once the host activity exists and tears
 * them down with the view. onCreateView inflates the message layout and makes the reply cancel
 * button post a null ReplyMsgEvent on the chat event bus. onActivityCreated registers session
 * actions, builds the list and input presenters from one shared MsgItemParams, and installs a
 * ReplyTarget that reads this fragment's reply field. onDestroyView unregisters and releases them.
 * The host activity must implement GroupSessionHost, and subclasses supply the session id through
 * getChatLinkId.
 */
package app.chat.net;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.xtl.im2333.R;

import java.util.Objects;

public abstract class BaseChatFragment extends BaseSupportFragment implements SessionRef, MessageFragmentHost {
    public MessageListPresenter presenter;
    public MsgListView inputPresenter;
    public TopMessageHelper topMessageHelper;
    public TmdMsg replyMsg;

    public abstract @NonNull String getChatLinkId();

    @NonNull
    public GroupSessionHost getHostActivity() {
        // Throws NullPointerException while detached and ClassCastException if the host is not a
        // GroupSessionHost.
        return (GroupSessionHost) Objects.requireNonNull(getAttachedActivity());
    }

    @Override
    public MessageListPresenter getListPresenter() {
        return presenter;
    }

    public MsgListView getInputPanel() {
        return inputPresenter;
    }

    @Override
    public void startMessageList() {
        if (presenter != null)
            presenter.start();
    }

    @Override
    public void stopMessageList() {
        if (presenter != null)
            presenter.stop();
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        topMessageHelper = new TopMessageHelper(this);
        // Actions are registered against the host's session container before the presenters are
        // built, and activity and permission results are later forwarded to that same container.
        SessionActions.register(getHostActivity().getSessionContainer(), this, getChatLinkId());
        // Both presenters get the same params, so they share the host, this fragment, the root
        // view from onCreateView and the session id.
        MsgItemParams params = new MsgItemParams(getHostActivity(), this, getView(), getHostActivity().getSessionContainer(), getChatLinkId());
        this.presenter = new MessageListPresenter(params);
        this.inputPresenter = new MsgListView(params);
        ReplyTargetHolder.set(new ReplyTarget() {
            @Override
            public String getReplyMsgId() {
                // Read at call time, so the id follows later setReplyMsg changes; null means no
                // message is being replied to.
                return getReplyMsgOf(BaseChatFragment.this) ==null? null:getReplyMsgOf(BaseChatFragment.this).getId() ;
            }
            @Override
            public void clearReply() {
                // Clears both the stored message and the reply bar, keeping the two in step.
                setReplyMsg(null);
                showReplyMsg(null);
            }
        });
    }

    public static TmdMsg getReplyMsgOf(BaseChatFragment baseFragment) {
        return baseFragment.replyMsg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionActions.onActivityResult(requestCode, resultCode, data, getHostActivity().getSessionContainer());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.message_fragment, container, false);

        root.findViewById(R.id.msgReplyCancelIv).setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View view) {//取消引用
                // Cancelling goes out as an event with a null message instead of clearing the
                // reply here.
                ChatManager.getInstance().getEventBus().post(new ReplyMsgEvent(null));
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SessionActions.unregister(getHostActivity().getSessionContainer());
        // These calls have no null checks, so they rely on onActivityCreated having run for this
        // view.
        topMessageHelper.release();
        inputPresenter.destroy();
        presenter.release();
        ReplyTargetHolder.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null-checked, unlike onDestroyView, so a pause before the presenters are built does
        // nothing.
        if (inputPresenter != null)
            inputPresenter.hideInputPanel(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SessionActions.onRequestPermissionsResult(requestCode, permissions, grantResults, getHostActivity().getSessionContainer());
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatResumeNotifier.getInstance().notifyResumed();
    }

    /**
     * Does nothing without a view. The title always shows the count, for example totalTopCount 3
     * gives "已置顶消息 3", while the top bar is hidden when dataBean is null.
     */
    public void showTopMessage(WxTopMsgGetResp.DataBean dataBean, int totalTopCount){
        if (getView() ==null){
            return;
        }
        TextView titleTv = getView().findViewById(R.id.msgTopTitle);
        titleTv.setText("已置顶消息 " + totalTopCount);

        getView().findViewById(R.id.msgTopRoot).setVisibility(dataBean==null? View.GONE:View.VISIBLE);
        TextView msgTopContent = getView().findViewById(R.id.msgTopContent);
        if (dataBean != null){
            int type = dataBean.msgtype;
            // Only text goes through MsgTextRenderer; links show raw content, the other known
            // types a fixed label, and an unknown type keeps whatever the content view held
            // before.
            if (type == WxTopMsgGetResp.TOP_MSG_TYPE_TEXT){
                MsgTextRenderer.render(msgTopContent, dataBean.msgcontent, 0);
            }else if (type == WxTopMsgGetResp.TOP_MSG_TYPE_LINK){
                msgTopContent.setText(dataBean.msgcontent );
            }else if (type == WxTopMsgGetResp.TOP_MSG_TYPE_FILE){
                msgTopContent.setText("文件" );
            }else if (type == WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO){
                msgTopContent.setText("语音" );
            }else if (type == WxTopMsgGetResp.TOP_MSG_TYPE_VIDEO){
                msgTopContent.setText("视频" );
            }else if (type == WxTopMsgGetResp.TOP_MSG_TYPE_IMAGE){
                msgTopContent.setText("图片" );
            }
        }

    }

    @Override
    public boolean onMessageLongClick(View view, TmdMsg message) {
        // Long clicks are left unhandled by default by returning false; subclasses may override.
        return false;
    }

    @Override
    public void hideInput() {
        if (inputPresenter != null) {
            inputPresenter.hideInputPanel(false);
        }
    }

    /**
     * Returns false when no input panel exists yet, otherwise hideInputPanel's own result.
     */
    public boolean dismissInput() {
        if (inputPresenter == null)
            return false;

        return inputPresenter.hideInputPanel(true);
    }

    public void setReplyMsg(TmdMsg replyMsg) {
        this.replyMsg = replyMsg;
    }

    /**
     * Renders the reply bar from the given message only; the stored replyMsg is set separately
     * through setReplyMsg.
     */
    public void showReplyMsg(TmdMsg replyMsg) {
        if (getView() == null) {
            return;
        }
        if (replyMsg != null) {
            getView().findViewById(R.id.msgReplyCl).setVisibility(View.VISIBLE);
            TextView replyNickTv = getView().findViewById(R.id.msgReplyNickTv);
            // The nickname is followed by a full-width colon.
            replyNickTv.setText(replyMsg.getName() + "：");
            TextView replyContentTv = getView().findViewById(R.id.msgReplyContentTv);
            // Message types not listed here leave the previous content text in place.
            switch (replyMsg.getMsgType()) {
                case text:
                    MsgTextRenderer.render(replyContentTv, replyMsg.getContent(), 0);
                    break;
                case video:
                    replyContentTv.setText("[视频]");
                    break;
                case audio:
                    replyContentTv.setText("[语音]");
                    break;
                case image:
                    replyContentTv.setText("[图片]");
                    break;
                case file:
                    replyContentTv.setText("[文件]");
                    break;
                case card:
                    replyContentTv.setText("[名片]");
                    break;
            }
        } else {
            // A null message hides the bar and empties both text views so no old reply shows when
            // it reappears.
            getView().findViewById(R.id.msgReplyCl).setVisibility(View.GONE);
            TextView replyNickTv = getView().findViewById(R.id.msgReplyNickTv);
            replyNickTv.setText("");
            TextView replyContentTv = getView().findViewById(R.id.msgReplyContentTv);
            replyContentTv.setText("");
        }
    }

    public TmdMsg getReplyMsg() {
        return replyMsg;
    }

    @Override
    public View.OnClickListener createAvatarClickListener(final TmdMsg message) {
        return new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The listener holds the message it was built for and opens that sender's user
                // detail screen.
                UserDetailActivity.start(getSafeContext(), message.getUid());
            }
        };
    }
}
