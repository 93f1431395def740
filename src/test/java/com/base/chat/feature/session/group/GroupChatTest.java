package com.base.chat.feature.session.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.xtl.im2333.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.net.ChatManager;
import app.chat.net.ChatRecord;
import app.chat.net.ChatTable;
import app.chat.net.GroupChatFragment;
import app.chat.net.ServerEnv;
import app.chat.net.ThreadUtils2;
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
        ThreadUtils2.getInstance().getCurrUserDao().deleteAll();
        ThreadUtils2.getInstance().getCurrUserDao().insert(me);
        ChatManager.getInstance().getEventBus().register(this);
    }

    @After
    public void stop() throws Exception {
        ChatManager.getInstance().getEventBus().unregister(this);
        im.stop();
        api.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private GroupSessionActivity open(Intent intent) throws InterruptedException {
        return Robolectric.buildActivity(GroupSessionActivity.class, intent).setup().get();
    }

    private GroupSessionActivity openChat() throws InterruptedException {
        GroupSessionActivity a = open(new Intent().putExtra("chatLinkId", "5001"));
        await(() -> rows(a) != null && rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() == 10);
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void openingLoadsChatInfoThenHistoryAndSentTextComesBack() throws Exception {
        GroupSessionActivity a = openChat();
        assertTrue(events.get(0) instanceof WxChatItemInfoResp);
        assertTrue(events.get(1) instanceof WxGroupMsgResp);
        assertEquals("g-501", a.getChatItemInfo().data.bizid);

        EditText input = a.findViewById(R.id.msgInputEt);
        input.setText("  晚上见 ");
        a.findViewById(R.id.msgSendBtn).performClick();
        await(() -> rows(a).getAdapter().getItemCount() == 11);
        assertEquals("", input.getText().toString());
        View last = row(a, 10);
        assertEquals("晚上见", ((TextView) last.findViewById(R.id.msgContentTv)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, last.getLayoutDirection());
    }

    @Test
    public void atIsOfferedOnlyOnOthersMessagesWhenAllowed() throws Exception {
        GroupSessionActivity a = openChat();
        EditText input = a.findViewById(R.id.msgInputEt);
        assertFalse(row(a, 6).performLongClick()); // the user's own voice message
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(row(a, 2).performLongClick()); // 阿杰's text
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals("@阿杰 ", input.getText().toString());
        assertEquals("10002", fragment(a).adapter.getSelectedUids());
        a.getChatItemInfo().data.atflag = 0; // members (bizrole 2) may not @ here
        assertFalse(row(a, 3).performLongClick());
    }

    @Test
    public void onlyANoticeForThisChatClosesItAndDropsItsRow() throws Exception {
        GroupSessionActivity a = openChat();
        ChatRecord record = new ChatRecord();
        record.chatId = "5001";
        ThreadUtils2.getInstance().getChatListDao().insert(record);
        WxFriendErrorNtf ntf = new WxFriendErrorNtf();
        ntf.code = WxFriendErrorNtf.Code.NOT_IN_GROUP_OR_EMPTY.code;
        ntf.msg = "你已被移出群聊";
        ntf.chatlinkid = "6001";
        ChatManager.getInstance().getEventBus().post(ntf);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        ntf.chatlinkid = "5001";
        ChatManager.getInstance().getEventBus().post(ntf);
        await(a::isFinishing);
        assertNull(ChatTable.findByChatId("5001"));
    }

    @Test
    public void failedActivationClosesTheScreen() throws Exception {
        GroupSessionActivity a = open(new Intent().putExtra("groupId", "g-404"));
        await(a::isFinishing);
        // utilcode's toast writes its text into the toast's own view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("激活会话失败", toast.getText().toString());
    }
}
