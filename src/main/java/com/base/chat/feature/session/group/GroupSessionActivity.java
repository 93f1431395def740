/*
 * Group chat screen that gets its chat through ChatPresenter. With a chatLinkId it sets the id
 * directly; otherwise it activates the session from the groupId extra. The callbacks bindChat,
 * setBizId and onChatInfoResp fill the screen's state, and the first bindChat adds
 * GroupChatFragment and starts its message list. The message list and the screenshot watch run
 * only between onResume and onPause, and every onResume also reloads the chat info.
 */
package com.base.chat.feature.session.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.base.chat.feature.session.common.action.model.base.BaseAction;
import com.base.chat.feature.session.common.model.SessionType;
import com.base.chat.feature.session.group.customization.GroupActions;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.xtl.im2333.R;

import java.util.List;

import app.chat.net.ChatEnvironment;
import app.chat.net.ChatPresenter;
import app.chat.net.GroupChatFragment;
import app.chat.net.GroupSessionHost;
import app.chat.net.ScreenshotSender;
import app.chat.net.SessionView;

/**
 * A group chat: loads the chat's info (activating the chat first when only the group id is known),
 * then shows GroupChatFragment for it. ChatPresenter closes it when the user is no longer a member.
 */
public class GroupSessionActivity extends AppCompatActivity implements GroupSessionHost, ChatEnvironment, SessionView {
    /**
     * Fetched once per activity and returned as is by getSessionContainer.
     */
    private final List<BaseAction> actions = GroupActions.get();
    private ChatPresenter chatPresenter;
    /**
     * Built with this activity when the field is set; watching starts only in onResume.
     */
    private final ScreenshotSender screenshotSender = new ScreenshotSender(this);
    private WxChatItemInfoResp chatInfo;
    private String chatLinkId;
    private String bizId;

    public static void start(Context context, String chatLinkId) {
        context.startActivity(new Intent(context, GroupSessionActivity.class).putExtra("chatLinkId", chatLinkId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_session_activity);
        // Tapping the title closes the screen.
        findViewById(R.id.groupSessionTitle).setOnClickListener(v -> finish());
        chatLinkId = getIntent().getStringExtra("chatLinkId");
        chatPresenter = new ChatPresenter(this);
        // An empty or missing chatLinkId means only the group id is known. start puts only
        // chatLinkId, so on that path groupId is null.
        if (!TextUtils.isEmpty(chatLinkId)) {
            chatPresenter.setChatId(chatLinkId);
        } else {
            chatPresenter.activateSession(getIntent().getStringExtra("groupId"));
        }
    }

    private GroupChatFragment fragment() {
        // Looked up on each call instead of kept in a field; null until bindChat adds the
        // fragment.
        return (GroupChatFragment) getSupportFragmentManager().findFragmentById(R.id.groupSessionContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume there may be no fragment yet; bindChat starts the list itself when
        // it adds one.
        if (fragment() != null) {
            fragment().startMessageList();
        }
        screenshotSender.startScreenshotWatch();
        // Reloads each time the screen comes back, not only at creation.
        chatPresenter.reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fragment() != null) {
            // Stops the list and the watch that onResume started.
            fragment().stopMessageList();
        }
        screenshotSender.stopScreenshotWatch();
    }

    @Override
    public void onBackPressed() {
        // Back first asks the fragment to close its input. The activity handles Back only when
        // there is no fragment or dismissInput returns false.
        if (fragment() == null || !fragment().dismissInput()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the two helpers that hold this activity before it is destroyed.
        chatPresenter.detach();
        screenshotSender.detach();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public List<BaseAction> getSessionContainer() {
        return actions;
    }

    @Override
    public void requestChatInfo() {
        // Same as refresh: both reload through the presenter.
        chatPresenter.reload();
    }

    @Override
    public void refresh() {
        chatPresenter.reload();
    }

    @Override
    public void bindChat(String chatId, String bizid) {
        // Updates the id even when the fragment exists; only the first call adds the fragment.
        chatLinkId = chatId;
        if (fragment() == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.groupSessionContainer, GroupChatFragment.newInstance(chatId, bizid)).commitNow();
            fragment().startMessageList();
        }
    }

    @Override
    public void setBizId(String bizid) {
        // Kept for getGroupId, which returns null until this is called.
        bizId = bizid;
    }

    public WxChatItemInfoResp getChatItemInfo() {
        return chatInfo;
    }

    public void onChatInfoLoaded(WxChatItemInfoResp resp) {
        chatInfo = resp;
    }

    @Override
    public void onChatInfoResp(WxChatItemInfoResp resp) {
        onChatInfoLoaded(resp);
    }

    @Override
    public String getChatLinkId() {
        return chatLinkId;
    }

    @Override
    public SessionType getChatType() {
        return SessionType.GROUP;
    }

    @Override
    public String getGroupId() {
        return bizId;
    }

    @Override
    public String getUid() {
        // A group chat has no single peer uid.
        return null;
    }
}
