/*
 * Covers the group chat screen for chat link 5001: load order on open, text sending, long-press
 * menus for @ and reply, quoted blocks, the pinned bar, link dialogs and closing on removal
 * notices. Before each test both servers start, user 10001 is stored as the only current user, and
 * the test registers for chat-info and history responses so their order can be checked. openChat
 * waits for 10 history rows, and row measures and lays out the whole list so findViewByPosition
 * can return any row. After each test the servers are stopped and the chat link is cleared, so the
 * next test's chat starts on a fresh connection.
 */
package com.base.chat.feature.session.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xtl.im2333.TestWait.awaitAdvancingClock;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.action.reply.ViewMsgTextReplyActivity;
import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.group.fragment.msg.HistoryGroupMsg;
import com.google.gson.Gson;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.xtl.im2333.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.net.ChatManager;
import app.chat.net.ChatRecord;
import app.chat.net.ChatRequestFactory;
import app.chat.net.ChatTable;
import app.chat.net.GroupChatFragment;
import app.chat.net.MsgLinkEvent;
import app.chat.net.ReplyMsgBinder;
import app.chat.net.ServerEnv;
import app.chat.net.ChatDbManager;
import app.chat.net.UserInfo;
import backend.ApiServer;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.ImStandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    /**
     * Records chat-info and history responses in the order the bus delivers them.
     */
    private final List<Object> events = new ArrayList<>();
    private ImStandInServer im;
    private ApiServer api;

    @Subscribe
    public void on(WxChatItemInfoResp e) {
        events.add(e);
    }

    @Subscribe
    public void on(WxGroupMsgResp e) {
        events.add(e);
    }

    @Before
    public void start() throws Exception {
        im = new ImStandInServer();
        System.setProperty(ChatManager.PORT_PROPERTY, String.valueOf(im.start(0)));
        api = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, api.getBaseUrl());
        UserInfo me = new UserInfo();
        me.setId(10001L);
        // Clearing first leaves 10001 as the only stored user; the screen then draws that user's
        // messages as their own.
        ChatDbManager.getInstance().getCurrUserDao().deleteAll();
        ChatDbManager.getInstance().getCurrUserDao().insert(me);
        ChatManager.getInstance().getEventBus().register(this);
    }

    @After
    public void stop() throws Exception {
        ChatManager.getInstance().getEventBus().unregister(this);
        im.stop();
        api.stop();
        // the next test's chat must not go out on this server's dead link
        for (int i = 0; i < 100 && ChatManager.getInstance().send(ChatRequestFactory.createChatInfo("0")); i++) {
            Thread.sleep(50);
        }
    }

    private GroupSessionActivity open(Intent intent) throws InterruptedException {
        return Robolectric.buildActivity(GroupSessionActivity.class, intent).setup().get();
    }

    private GroupSessionActivity openChat() throws InterruptedException {
        GroupSessionActivity a = open(new Intent().putExtra("chatLinkId", "5001"));
        // The chat opens with 10 history messages, and later positions are counted from that base.
        awaitAdvancingClock(() -> rows(a) != null && rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() == 10);
        return a;
    }

    private static RecyclerView rows(GroupSessionActivity a) {
        return a.findViewById(R.id.msgRecyclerView);
    }

    private static GroupChatFragment fragment(GroupSessionActivity a) {
        return (GroupChatFragment) a.getSupportFragmentManager().findFragmentById(R.id.groupSessionContainer);
    }

    /** The row at this position, laid out the way the screen draws it. */
    private static View row(GroupSessionActivity a, int position) {
        RecyclerView list = rows(a);
        // The 20000-pixel height is large enough for all rows to be laid out. RecyclerView only
        // creates views for laid-out rows, so with a normal screen height findViewByPosition would
        // return null for rows further down.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void openingLoadsChatInfoThenHistoryAndSentTextComesBack() throws Exception {
        GroupSessionActivity a = openChat();
        // Chat info has to arrive before the history is loaded.
        assertTrue(events.get(0) instanceof WxChatItemInfoResp);
        assertTrue(events.get(1) instanceof WxGroupMsgResp);
        assertEquals("g-501", a.getChatItemInfo().data.bizid);

        EditText input = a.findViewById(R.id.msgInputEt);
        // Leading and trailing spaces are trimmed before sending.
        input.setText("  晚上见 ");
        a.findViewById(R.id.msgSendBtn).performClick();
        awaitAdvancingClock(() -> rows(a).getAdapter().getItemCount() == 11);
        assertEquals("", input.getText().toString());
        // Row 10 is the first row after the 10 history messages.
        View last = row(a, 10);
        assertEquals("晚上见", ((TextView) last.findViewById(R.id.msgContentTv)).getText().toString());
        // Own messages are drawn right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, last.getLayoutDirection());
    }

    @Test
    public void atIsOfferedOnlyOnOthersMessagesWhenAllowed() throws Exception {
        GroupSessionActivity a = openChat();
        EditText input = a.findViewById(R.id.msgInputEt);
        // Long-pressing one's own message offers only reply, never @.
        row(a, 6).performLongClick(); // the user's own voice message: only the reply menu
        assertEquals("回复", popup().getText().toString());
        // performLongClick returns true when the long press is handled, which here means the @
        // menu opened.
        assertTrue(row(a, 2).performLongClick()); // 阿杰's text
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals("@阿杰 ", input.getText().toString());
        // The adapter keeps the uid of the member whose name was inserted.
        assertEquals("10002", fragment(a).adapter.getSelectedUids());
        a.getChatItemInfo().data.atflag = 0; // members (bizrole 2) may not @ here
        row(a, 3).performLongClick();
        assertEquals("回复", popup().getText().toString());
    }

    private static TextView popup() {
        return (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void replyChosenOnAnyMessageIsSentWithTheNextTextOnly() throws Exception {
        GroupSessionActivity a = openChat();
        // With @ disabled, long-pressing another member's message also shows only the reply menu.
        a.getChatItemInfo().data.atflag = 0; // the long-press is not taken: the reply menu shows
        // Rows 2 to 7 hold one message of each kind, and the reply bar shows a short summary for
        // each kind.
        String[] summaries = {"大家好，周五的资料在这里 https://example.org/plan", "[图片]", "[视频]", "[文件]", "[语音]", "[名片]"};
        String[] nicks = {"阿杰：", "Mia：", "阿杰：", "Mia：", "小林：", "阿杰："};
        View bar = a.findViewById(R.id.msgReplyCl);
        for (int i = 0; i < 6; i++) {
            row(a, i + 2).performLongClick();
            popup().performClick();
            assertEquals(View.VISIBLE, bar.getVisibility());
            // Nickname and summary are checked together to keep the assertion short.
            assertEquals(nicks[i] + summaries[i], text(bar, R.id.msgReplyNickTv) + text(bar, R.id.msgReplyContentTv));
        }
        EditText input = a.findViewById(R.id.msgInputEt);
        // Only the first of these two texts carries the reply; the pending reply is cleared once
        // it is sent.
        for (String t : new String[] {"名片收到", "再发一句"}) {
            input.setText(t);
            a.findViewById(R.id.msgSendBtn).performClick();
        }
        awaitAdvancingClock(() -> rows(a).getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, bar.getVisibility());
        // Row 10, the first sent text, carries a card reply, since the last row chosen in the loop
        // was the card.
        assertEquals(View.VISIBLE, row(a, 10).findViewById(R.id.replyCardRoot).getVisibility());
        assertEquals("Mia", text(row(a, 10), R.id.replyCardUsrNameTxv));
        // Row 11, the second text, has no reply block.
        assertEquals(View.GONE, row(a, 11).findViewById(R.id.msgReplyRoot).getVisibility());

        row(a, 2).performLongClick();
        popup().performClick();
        // Cancelling from the bar clears the pending reply, both on screen and in the fragment.
        a.findViewById(R.id.msgReplyCancelIv).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(fragment(a).getReplyMsg());
    }

    @Test
    public void quotedBlockShowsOneRootPerTypeAndBadgesTheOwner() throws Exception {
        GroupSessionActivity a = openChat();
        // Row 9 of the history quotes an image, and its block is bound asynchronously.
        awaitAdvancingClock(() -> row(a, 9).findViewById(R.id.replyImgRoot).getVisibility() == View.VISIBLE);
        int[] roots = {R.id.replyTextRoot, R.id.replyImgRoot, R.id.replyVideoRoot, R.id.replyAudioRoot, R.id.replyFileRoot, R.id.replyCardRoot};
        // A block inflated outside the list, so that each content type can be bound into the same
        // views in turn.
        View block = View.inflate(a, R.layout.msg_item_reply, null);
        ReplyMsgBinder binder = new ReplyMsgBinder();
        for (int ct = 1; ct <= 6; ct++) {
            // Each pass quotes one content type from 1 to 6. Only the text quote comes from member
            // 10002, the others from the current user 10001.
            WxGroupMsgResp.DataBean bean = new Gson().fromJson("{ct:1,f:10001,replyMsg:{ct:" + ct + ",c:'看 https://example.org',f:"
                    + (ct == 1 ? 10002 : 10001) + ",ic:{},vc:{},ac:{},fc:{url:'/f.pdf'},cardc:{}}}", WxGroupMsgResp.DataBean.class);
            binder.setup((ViewGroup) block, a, new HistoryGroupMsg(bean, "10001", "小林", "5001"));
            binder.bind(a, (MsgAdapter) rows(a).getAdapter());
            for (int r = 0; r < 6; r++) {
                // Exactly one root is visible: the one at index ct - 1.
                assertEquals(r == ct - 1, block.findViewById(roots[r]).getVisibility() == View.VISIBLE);
            }
            if (ct == 1) {
                TextView nick = block.findViewById(R.id.replyTextRoot).findViewById(R.id.replyItemNickTv);
                // A left drawable on the nickname marks the quoted sender as the group owner.
                assertNotNull(nick.getCompoundDrawables()[0]); // 阿杰 owns the group
                block.findViewById(R.id.replyTextRoot).performClick();
                // Clicking a quoted text opens the full-text screen with the quoted content.
                Intent full = shadowOf(a).getNextStartedActivity();
                assertEquals("看 https://example.org", full.getStringExtra("reply_Content"));
            }
        }
    }

    @Test
    public void pinnedBarCountsThePinnedAndItsDialogListsThem() throws Exception {
        GroupSessionActivity a = openChat();
        View bar = a.findViewById(R.id.msgTopRoot);
        // The pinned bar appears after the pinned list arrives, so the test waits for it.
        awaitAdvancingClock(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("已置顶消息 3", text(bar, R.id.msgTopTitle));
        bar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((DialogFragment) fragment(a).getChildFragmentManager().findFragmentByTag("MsgTopDialog"))
                .getDialog().findViewById(R.id.msgTopList);
        // AT_MOST lets the dialog's list take only the height its items need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        assertEquals(3, list.getAdapter().getItemCount());
        View third = list.getLayoutManager().findViewByPosition(2);
        assertEquals("置顶消息 3", text(third, R.id.tvIndex));
        assertEquals("2026-12-01 09:17", text(third, R.id.tvTime));

        // An empty pinned list for this chat hides the bar.
        WxTopMsgGetResp none = new WxTopMsgGetResp();
        none.chatlinkid = "5001";
        none.data = new ArrayList<>();
        ChatManager.getInstance().getEventBus().post(none);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void linkInAMessageOpensTheDialogRightAfterTheChatOpens() throws Exception {
        GroupSessionActivity a = openChat();
        TextView content = row(a, 2).findViewById(R.id.msgContentTv);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/plan", a.getSupportFragmentManager().findFragmentByTag("MsgLinkDialog").getArguments().getString("url"));
    }

    @Test
    public void linkInTheReplyScreenOpensTheDialogOnlyForItsTag() {
        ViewMsgTextReplyActivity a = Robolectric.buildActivity(ViewMsgTextReplyActivity.class,
                new Intent().putExtra("reply_Content", "看 https://example.org/plan")).setup().get();
        // A link event posted without this screen's tag is ignored.
        ChatManager.getInstance().getEventBus().post(new MsgLinkEvent("https://example.org/plan", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("MsgLinkDialog"));
        TextView content = a.findViewById(R.id.tvContent);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/plan", a.getSupportFragmentManager().findFragmentByTag("MsgLinkDialog").getArguments().getString("url"));
    }

    @Test
    public void onlyANoticeForThisChatClosesItAndDropsItsRow() throws Exception {
        GroupSessionActivity a = openChat();
        ChatRecord record = new ChatRecord();
        record.chatId = "5001";
        // The stored chat row must be removed when this chat closes.
        ChatDbManager.getInstance().getChatListDao().insert(record);
        WxFriendErrorNtf ntf = new WxFriendErrorNtf();
        ntf.code = WxFriendErrorNtf.Code.NOT_IN_GROUP_OR_EMPTY.code;
        ntf.msg = "你已被移出群聊";
        // Notices for another chat, 6001, must leave this screen open.
        ntf.chatlinkid = "6001";
        ChatManager.getInstance().getEventBus().post(ntf);
        WxGroupOperNtf dissolved = new WxGroupOperNtf();
        dissolved.oper = WxGroupOperNtf.Oper.UNGROUP.code;
        dissolved.chatlinkid = "6001";
        ChatManager.getInstance().getEventBus().post(dissolved);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // The same removal notice, now for 5001, closes the screen.
        ntf.chatlinkid = "5001";
        ChatManager.getInstance().getEventBus().post(ntf);
        awaitAdvancingClock(a::isFinishing);
        // Closing also deletes the stored row for 5001.
        assertNull(ChatTable.findByChatId("5001"));
    }

    @Test
    public void failedActivationClosesTheScreen() throws Exception {
        // Opening by a group id that the server cannot activate closes the screen.
        GroupSessionActivity a = open(new Intent().putExtra("groupId", "g-404"));
        awaitAdvancingClock(a::isFinishing);
        // utilcode's toast writes its text into the toast's own view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("激活会话失败", toast.getText().toString());
    }
}
