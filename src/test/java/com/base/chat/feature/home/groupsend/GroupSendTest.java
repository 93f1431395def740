/*
 * Drives the group-send history, friend picker and send screens under Robolectric against a local
 * ApiServer whose seed sets how many history records exist. Each test calls start with a record
 * count before building any activity. start writes an edited copy of the seed, points ServerEnv at
 * the new server's port, and the @After method stops that server and clears both system
 * properties. Tests then click views and use await until the list, a dialog or the activity
 * reaches the expected state. serverFirstPage reads page 1 directly through GroupSendApiImpl, so a
 * check can cover what the server holds as well as what the screen shows.
 */
package com.base.chat.feature.home.groupsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xtl.im2333.TestWait.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.net.ApiDataSource;
import app.chat.net.GroupSendApiImpl;
import app.chat.net.LoadingDialogHelper;
import app.chat.net.ServerConfig;
import app.chat.net.ServerEnv;
import backend.ApiServer;
import com.base.chat.feature.group.create.fragment.adapter.ExCreateGroupAdapter;
import com.base.chat.feature.home.groupsend.create.GroupSendCreateActivity;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.oblaria.httpclient.model.response.GroupSendListResp;
import com.oblaria.httpclient.model.response.MailListResp;
import com.xtl.im2333.R;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import android.view.ViewGroup;
import android.widget.GridView;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblaria.httpclient.model.request.GroupSendReq;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Group send against the stand-in backend: history, delete, pick friends and send. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {
    private ApiServer server;

    /** The stand-in seeded with this many history records. */
    private void start(int records) throws Exception {
        // The seed path is relative to the working directory the tests run in.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8");
        File f = File.createTempFile("seed", ".json");
        // The replace only matches the exact text "count": 25 with one space; start(3) turns it
        // into "count": 3, and a seed written any other way goes through unchanged.
        Files.write(f.toPath(), seed.replace("\"count\": 25", "\"count\": " + records).getBytes("UTF-8"));
        System.setProperty(ApiServer.SEED_PROPERTY, f.getPath());
        // Port 0 lets the system choose a free port, so the base URL has to be read back from the
        // started server.
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        ServerConfig.setBaseUrl(null);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiServer.SEED_PROPERTY);
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    /**
     * Counts the adapter's items, not the laid-out children, so rows beyond the visible area are
     * included.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With an empty list this scrolls to position -1.
     */
    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(rows(list) - 1);
        // The condition is already true, so this returns at await's first check instead of waiting
        // on any list state.
        await(() -> true);
    }

    /**
     * Depth-first search that returns the first GridView under v, or null if there is none. A view
     * that is not a ViewGroup skips the loop because the instanceof test fails.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** The send screen of this group-send session, with friend 10005 checked. */
    private static Activity openSession(String chatlinkid) {
        // The session screen reads the recipients from checkedIds and the session from chatlinkid.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupSendSessionActivity.class)
                .putStringArrayListExtra("checkedIds", new ArrayList<>(Arrays.asList("10005"))).putExtra("chatlinkid", chatlinkid);
        return Robolectric.buildActivity(GroupSendSessionActivity.class, open).setup().get();
    }

    /**
     * A null is appended after the page's records and used as an end marker, because a page with
     * no records would otherwise leave the list indistinguishable from one still waiting. Only
     * onSuccess is handled, so a failed request never adds the marker.
     */
    private List<GroupSendListResp.GroupSendMsg> serverFirstPage() throws InterruptedException {
        List<GroupSendListResp.GroupSendMsg> out = new ArrayList<>();
        new GroupSendApiImpl().fetchGroupSendList(1, new ApiDataSource.ResultCallback<GroupSendListResp>() {
            @Override
            public void onSuccess(GroupSendListResp data) {
                out.addAll(data.list);
                out.add(null);
            }
        });
        // Removes only the marker; records already in the list are kept.
        await(() -> out.contains(null));
        out.remove(null);
        return out;
    }

    @Test
    public void historyLoadsPageByPageUntilTheLast() throws Exception {
        // 25 records come back in pages of 10, 10 and 5, so three pages are needed to show them
        // all.
        start(25);
        GroupSendActivity a = Robolectric.buildActivity(GroupSendActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> rows(list) == 10);
        assertEquals("2个接收方：", text(list.getChildAt(0), R.id.groupSendNumTv));
        assertEquals("阿杰、Mia", text(list.getChildAt(0), R.id.groupSendNamesTv));
        server.stop(); // the second page fails, and is asked for again when the last row shows again
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idle(); // the last row shows: page 2 is asked for
        // The failed request leaves the presenter on page 1 rather than moving to page 2.
        await(() -> a.getPresenter().getCurrentPage() == 1);
        // The restarted server has a new port, and start sets the URL property again.
        start(25);
        // Rebinding the last row counts as showing it again, so page 2 is requested from the new
        // server.
        list.getAdapter().notifyItemChanged(rows(list) - 1);
        await(() -> rows(list) == 20);
        scrollToEnd(list);
        // The third page adds the remaining 5 records (20 + 5 = 25).
        await(() -> rows(list) == 25);
        scrollToEnd(list);
        // Scrolling again after the short last page does not move the page count past 3.
        assertEquals(3, a.getPresenter().getCurrentPage());
    }

    @Test
    public void deleteConfirmedRemovesTheRecordHereAndOnTheServer() throws Exception {
        // One record, so a single delete leaves the list empty and the empty view should show.
        start(1);
        GroupSendActivity a = Robolectric.buildActivity(GroupSendActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> rows(list) == 1);
        list.getChildAt(0).findViewById(R.id.groupSendDeleteIv).performClick();
        // The row's delete icon only opens a confirm dialog; nothing is removed until its OK
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        await(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.groupSendListEmpty).getVisibility());
        assertTrue(serverFirstPage().isEmpty());
    }

    @Test
    public void pickerFiltersSelectsAtMostFiftyAndCountsOnConfirm() throws Exception {
        // No history records, but the friend list still comes from the seed and has 8 entries.
        start(0);
        GroupSendCreateActivity c = Robolectric.buildActivity(GroupSendCreateActivity.class).setup().get();
        RecyclerView list = c.findViewById(R.id.contentView);
        TextView all = c.findViewById(R.id.leftTv);
        TextView ok = c.findViewById(R.id.rightTv);
        await(() -> rows(list) == 8);
        ((EditText) c.findViewById(R.id.inputEt)).setText("Mia");
        await(() -> rows(list) == 1);
        // 60 friends with uids 20000 to 20059, more than the 50 that select-all may check.
        List<MailListResp.Friend> many = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            MailListResp.Friend f = new MailListResp.Friend();
            f.uid = 20000 + i;
            f.nick = "f" + i;
            many.add(f);
        }
        ExCreateGroupAdapter adapter = (ExCreateGroupAdapter) list.getAdapter();
        // Replaces the adapter's data directly, bypassing the search box.
        adapter.filter(many, null);
        all.performClick();
        // Select-all stops at 50, and the confirm button shows that count.
        assertEquals(50, adapter.getCheckedIds().size());
        assertEquals("取消", all.getText().toString());
        assertEquals("确定(50)", ok.getText().toString());
        // A second click on the same button unchecks every friend, which disables confirm and
        // restores the select-all label.
        all.performClick();
        assertFalse(ok.isEnabled());
        assertEquals("全选", all.getText().toString());
    }

    @Test
    public void sendTextReachesTheServerClosesAndRefreshesHistory() throws Exception {
        start(3);
        ActivityController<GroupSendActivity> history = Robolectric.buildActivity(GroupSendActivity.class).setup();
        RecyclerView records = history.get().findViewById(R.id.recyclerView);
        await(() -> rows(records) == 3);
        // This button starts the picker; its Intent is taken and started by hand, because
        // Robolectric does not launch the next activity on its own.
        history.get().findViewById(R.id.groupSendTvSend).performClick();
        Intent next = shadowOf(history.get()).getNextStartedActivity();
        // Pausing the history screen here lets the later resume trigger its refresh, as when the
        // user returns from sending.
        history.pause();
        GroupSendCreateActivity c = Robolectric.buildActivity(GroupSendCreateActivity.class, next).setup().get();
        RecyclerView friends = c.findViewById(R.id.contentView);
        await(() -> rows(friends) == 8);
        // Clicks the first three friend rows; the server check below shows these are uids 10002,
        // 10003 and 10004.
        for (int i = 0; i < 3; i++) friends.getChildAt(i).performClick();
        assertEquals("确定(3)", text(c.getWindow().getDecorView(), R.id.rightTv));
        c.findViewById(R.id.rightTv).performClick();
        await(() -> shadowOf(c).peekNextStartedActivity() != null);
        Activity s = Robolectric.buildActivity(GroupSendSessionActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals("3个好友", text(s.getWindow().getDecorView(), R.id.groupSendSessionCountTv));
        ((EditText) s.findViewById(R.id.msgInputEt)).setText("周末见");
        s.findViewById(R.id.msgSendBtn).performClick();
        // The session screen finishes only after the server accepts the send.
        await(s::isFinishing);
        // Newest record first, so index 0 is the message just sent.
        GroupSendListResp.GroupSendMsg sent = serverFirstPage().get(0);
        assertEquals("周末见", sent.content);
        // Recipient uids are stored comma-separated in the order they were picked.
        assertEquals("10002,10003,10004", sent.uids);
        history.resume();
        // After resume the list holds 3 + 1 = 4 records, and the new one at the top shows 3
        // recipients.
        await(() -> rows(records) == 4 && "3个接收方：".equals(text(records.getChildAt(0), R.id.groupSendNumTv)));
    }

    @Test
    public void aRefusedTextSendKeepsTheScreenOpen() throws Exception {
        start(3);
        // This chatlinkid makes the server refuse the send.
        Activity s = openSession("gs-404");
        ((EditText) s.findViewById(R.id.msgInputEt)).setText("周末见");
        s.findViewById(R.id.msgSendBtn).performClick();
        // The loading dialog closing marks the end of the request, whatever its outcome.
        await(() -> LoadingDialogHelper.getCurrent() == null);
        assertFalse(s.isFinishing());
        // The server still holds the 3 seeded records, so nothing was stored.
        assertEquals(3, serverFirstPage().size());
    }

    @Test
    public void photoPickedThroughTheImageActionIsSentAsAnImage() throws Exception {
        start(25);
        Activity s = openSession("gs-1");
        // Opens the action panel; its grid is built afterwards, so the test waits for it.
        s.findViewById(R.id.msgMoreIv).performClick();
        await(() -> grid(s.findViewById(R.id.msgActionsPanel)) != null);
        // Item 0 of the action grid starts the photo picker for a result.
        grid(s.findViewById(R.id.msgActionsPanel)).performItemClick(null, 0, 0);
        Intent picker = shadowOf(s).getNextStartedActivityForResult().intent;
        File photo = new File(s.getCacheDir(), "p.png");
        // Three arbitrary bytes are enough to give the picker result a real file on disk.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<Photo> picked = new ArrayList<>(Arrays.asList(new Photo(photo.getPath())));
        // Returns the picked photo to the session screen under the key the picker result is read
        // from.
        shadowOf(s).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        // Polls up to 100 times at 20 ms, about two seconds, until the newest record on the server
        // is addressed to friend 10005 alone.
        for (int i = 0; i < 100 && !"10005".equals(serverFirstPage().get(0).uids); i++) Thread.sleep(20);
        assertEquals("10005", serverFirstPage().get(0).uids);
        assertEquals(GroupSendReq.CONTENT_TYPE_IMG, serverFirstPage().get(0).contenttype);
        await(s::isFinishing);
    }
}
