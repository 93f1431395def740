/*
 * Tests the group chat screen's action panel, file download, screenshot report and
 * storage-permission denial, with an ImStandInServer for the chat link and an ApiServer for HTTP.
 * Before each test both servers start on free ports, their addresses go into system properties,
 * and the test registers on ChatManager's event bus so that every outgoing WxGroupMsgNtf is
 * recorded in pushed. openChat opens chat link 5001 and waits until its 10 history messages are in
 * the list. pick runs a panel action, answers the picker it starts, and waits until the given
 * number of new messages has been added to the list.
 */
package com.base.chat.feature.session.group;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.xtl.im2333.TestWait.awaitAdvancingClock;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.group.fragment.msg.HistoryGroupMsg;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblaria.imclient.model.body.wx.*;
import com.xtl.im2333.R;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.net.*;
import backend.ApiServer;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import standin.ImStandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    /**
     * Collected by the event bus subscriber and read by the test; a copy-on-write list so
     * iterating it while a new event is added cannot throw ConcurrentModificationException.
     */
    private final List<WxGroupMsgNtf> pushed = new CopyOnWriteArrayList<>();
    private ImStandInServer im;
    private ApiServer api;
    private GroupSessionActivity a;

    @Subscribe
    public void on(WxGroupMsgNtf ntf) {
        pushed.add(ntf);
    }

    @Before
    public void start() throws Exception {
        im = new ImStandInServer();
        // start(0) returns the bound port, which ChatManager reads from this property.
        System.setProperty(ChatManager.PORT_PROPERTY, String.valueOf(im.start(0)));
        api = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, api.getBaseUrl());
        ChatManager.getInstance().getEventBus().register(this);
        StoragePermissionHelper.instance = null; // one per application
    }

    @After
    public void stop() throws Exception {
        ChatManager.getInstance().getEventBus().unregister(this);
        im.stop();
        api.stop();
    }

    private RecyclerView rows() { return a.findViewById(R.id.msgRecyclerView); }

    private void openChat() throws InterruptedException {
        a = Robolectric.buildActivity(GroupSessionActivity.class, new Intent().putExtra("chatLinkId", "5001")).setup().get();
        // The chat opens with 10 history messages, and later counts are measured from that base.
        awaitAdvancingClock(() -> rows() != null && rows().getAdapter() != null && rows().getAdapter().getItemCount() == 10);
    }

    /** Runs the "+" panel's action on this picker result. */
    private void pick(int action, Intent result, int messages) throws Exception {
        // The panel is built when the "+" button is clicked; idling the main looper lets it appear
        // before its grid is read.
        a.findViewById(R.id.msgMoreIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) ((ViewGroup) a.findViewById(R.id.viewPager)).getChildAt(0)).performItemClick(null, action, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        // Waits for the added rows, since the list starts at 10.
        awaitAdvancingClock(() -> rows().getAdapter().getItemCount() == 10 + messages);
    }

    private String file(String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        // Three arbitrary bytes so the picked path points at an existing file.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f.getPath();
    }

    private static String toast() {
        // Reads the text from the toast's own view, so it only works for toasts that were shown
        // with a view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void albumPicksGoOutAsImageAndVideoWithTheReplyId() throws Exception {
        openChat();
        WxGroupMsgResp.DataBean quoted = new WxGroupMsgResp.DataBean();
        quoted.mid = 3;
        // Posting this event makes message mid 3 the reply target before anything is picked.
        ChatManager.getInstance().getEventBus().post(new ReplyMsgEvent(new HistoryGroupMsg(quoted, "10001", "小林", "5001")));
        ArrayList<Photo> picked = new ArrayList<>(Arrays.asList(new Photo(file("p.png")), new Photo(file("v.mp4"))));
        // An image file and a video file picked together add two messages.
        pick(0, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked), 2);
        Set<Integer> kinds = new HashSet<>();
        for (WxGroupMsgNtf m : pushed) {
            kinds.add(m.ct);
            // Every message sent while the reply is pending carries the quoted mid.
            assertEquals("3", m.replyMsg.mid);
        }
        assertEquals(Set.of(2, 3), kinds); // an image and a video
        assertNull(ReplyTargetHolder.get().getReplyMsgId()); // and the reply is cleared
    }

    @Test
    public void aSentFileDownloadsOnConfirmAndOpensOnceComplete() throws Exception {
        openChat();
        // Action 2 is answered with the file's Uri as the Intent data.
        pick(2, new Intent().setData(Uri.fromFile(new File(file("会议纪要.txt")))), 1);
        // A tall layout makes row 10, the new file message, exist as a view.
        rows().layout(0, 0, 1080, 20000);
        View row = rows().getLayoutManager().findViewByPosition(10);
        assertEquals("文件：会议纪要.txt", ((TextView) row.findViewById(R.id.msgContentTv)).getText().toString());
        // The first click only asks for confirmation; the download starts after OK.
        row.performClick();
        assertEquals("下载 会议纪要.txt 吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmTitle)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件已开始下载", toast());
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Activity.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(0));
        // The message's file url, with its first character dropped, is appended to the API base
        // URL.
        assertEquals(api.getBaseUrl() + pushed.get(0).fc.url.substring(1), request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("Download/会议纪要.txt"));

        // With the download marked successful, the same row opens the file instead of downloading
        // it again.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        row.performClick();
        // The started Intent wraps the actual view Intent in EXTRA_INTENT.
        Intent view = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // Still one request, so the second click did not download again.
        assertEquals(1, dm.getRequestCount());

        // cancelled from the notification: its progress polling ends
        DownloadManager manager = (DownloadManager) a.getSystemService(Activity.DOWNLOAD_SERVICE);
        // Removing download 0 plays the part of a cancel from the notification.
        manager.remove(0);
        Thread poller = new Thread(new DownloadProgressPoller(manager, 0, pushed.get(0).fc));
        poller.start();
        // Waits at most 10 seconds; the poller must have stopped by then on its own.
        poller.join(10000);
        assertFalse(poller.isAlive());
    }

    @Test
    public void aScreenshotWhileTheChatIsOpenIsReported() throws Exception {
        openChat();
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png"); // a new picture
        // The file name marks the new picture as a screenshot.
        a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        // a device's media store tells its observers itself
        a.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        awaitAdvancingClock(() -> api.notices.size() == 1);
        // The report body names the chat's target type and its group id.
        assertEquals("{\"totype\":\"2\",\"toid\":\"g-501\"}", api.notices.get(0).toString());
    }

    @Test
    public void aPermanentStorageDenialShowsTheToast() throws Exception {
        boolean[] ran = {false};
        // Runs without an activity, so the request goes through the utilcode helper activity
        // started on the application.
        ScreenshotSender.runWithStoragePermission(() -> ran[0] = true);
        Activity asking = Robolectric.buildActivity(UtilsTransActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // denied, and no rationale: denied for good
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("存储权限被禁用，请打开权限！", toast());
        // The runnable must not run when permission is refused.
        assertFalse(ran[0]);
    }
}
