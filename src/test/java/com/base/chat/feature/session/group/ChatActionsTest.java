package com.base.chat.feature.session.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.xtl.im2333.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.chat.net.ChatManager;
import app.chat.net.ScreenshotSender;
import app.chat.net.ServerEnv;
import app.chat.net.ThreadUtils2;
import app.chat.net.UserInfo;
import backend.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import standin.ImStandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    private ImStandInServer im;
    private ApiServer api;

    /** The gallery: its newest picture is a screenshot just taken. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", "Screenshot_1.png", System.currentTimeMillis() / 1000});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] args) {
            return 0;
        }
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
    }

    @After
    public void stop() throws Exception {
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

    private ActivityController<GroupSessionActivity> openChat() throws InterruptedException {
        ActivityController<GroupSessionActivity> c = Robolectric.buildActivity(GroupSessionActivity.class,
                new Intent().putExtra("chatLinkId", "5001")).setup();
        await(() -> count(c.get()) == 10);
        return c;
    }

    private static int count(Activity a) {
        RecyclerView list = a.findViewById(R.id.msgRecyclerView);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The laid-out row whose text starts so. */
    private static View row(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.msgRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView content = row.findViewById(R.id.msgContentTv);
            if (content != null && content.getText().toString().startsWith(text)) return row;
        }
        throw new AssertionError(text);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void fileTapAsksThenDownloadsIntoDownloadsAndOpensOnceComplete() throws Exception {
        Activity a = openChat().get();
        row(a, "文件：plan.pdf").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件已开始下载", toast());
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Activity.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(0));
        assertEquals(api.getBaseUrl() + "files/plan.pdf", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/plan.pdf"));

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        row(a, "文件：plan.pdf").performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(1, dm.getRequestCount());
    }

    @Test
    public void aScreenshotWhileTheChatIsOpenIsReported() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        openChat();
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        await(() -> api.notices.size() == 1);
        JsonObject report = api.notices.get(0);
        assertEquals("2", report.get("totype").getAsString());
        assertEquals("g-501", report.get("toid").getAsString());
    }

    @Test
    public void aPermanentStorageDenialShowsTheToast() throws Exception {
        boolean[] ran = {false};
        ScreenshotSender.postBackground(() -> ran[0] = true);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity trans = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(trans).getLastRequestedPermission();
        int[] denied = new int[req.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        trans.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("存储权限被禁用，请打开权限！", toast());
        assertFalse(ran[0]);
    }
}
