/*
 * Runs the browser, video player and IP screens under Robolectric. start() binds an ApiServer to a
 * free port and publishes it through the ServerEnv.SERVER_URL system property, which stop() clears
 * again. Each test builds its activity, drives it by clicks or by calling shadow callbacks, and
 * checks views, toasts, the clipboard or files. Answers fetched on background threads reach the
 * views through the main looper, so TestWait.await pumps that looper while polling a condition.
 */
package com.oblaria.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xtl.im2333.TestWait.await;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.chat.net.FriendApiImpl;
import app.chat.net.ServerEnv;
import app.chat.net.UserInfo;
import backend.ApiServer;
import com.base.chat.feature.settings.ip.IPAndSystemActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;
import com.oblaria.androidutils.feature.player.VideoPlayerActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The browser, video player and IP screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is why the URL is read back from the
        // server rather than built.
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        // read once when VideoPlayerActivity loads: the gallery copy goes to external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    /**
     * Works only for ids of TextView subclasses: another view type throws ClassCastException, and
     * an id missing from the layout gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void browserLoadsTheUrlFollowsTheTitleAndGoesBackFirst() {
        String url = server.getBaseUrl() + "page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TmdBrowserActivity.class).putExtra("KEY_URL", url);
        // setup() takes the activity through create, start and resume, so the KEY_URL page has
        // already been loaded when the shadow is asked.
        TmdBrowserActivity activity = Robolectric.buildActivity(TmdBrowserActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        View progress = activity.findViewById(R.id.progressBar);
        // Robolectric's WebView fetches nothing and calls no client by itself, so the test plays a
        // load by hand. Start must show the progress bar, then the title arrives, and finish must
        // hide the bar and leave the title in the title view.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(web, "Stand-in page 1");
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals("Stand-in page 1", text(activity, R.id.tvTitle));
        assertEquals(View.GONE, progress.getVisibility());

        // Back with history must go back once and keep the activity; back without history must
        // finish it.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPlayerIsSetUpWithTheUrlAndReleased() {
        String url = server.getBaseUrl() + "files/sample.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("EXTRA_VIDEO_URL", url);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        ExoPlayer player = controller.get().presenter.getPlayer();
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        AtomicBoolean released = new AtomicBoolean();
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.set(true);
            }
        });
        controller.pause().stop().destroy();
        // The release callback may be queued on the main looper, so queued work is run before the
        // flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(released.get());
    }

    @Test
    public void downloadSavesACopyWithThePercentage() throws Exception {
        // Both storage permissions are granted up front, so the activity finds them already held
        // when the button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = server.getBaseUrl() + "files/sample.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("EXTRA_VIDEO_URL", url);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        activity.findViewById(R.id.downloadButton).performClick();
        // The copy finishes off the main thread. await polls until the latest toast's message view
        // holds the video-saved text, after which the progress text must read 100%.
        await(() -> ShadowToast.getLatestToast() != null && "视频已保存到本地相册".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        assertEquals("100%", text(activity, R.id.progressText));
        // Only .mp4 names count, and exactly one copy of exactly 140 bytes must be there, so a
        // partial or repeated save fails.
        File[] copies = new File(VideoPlayerActivity.gifSaveDir).listFiles((d, n) -> n.endsWith(".mp4"));
        assertEquals(1, copies.length);
        assertEquals(140, copies[0].length());
    }

    @Test
    public void ipScreenShowsUserAndAddressAndCopiesARow() throws Exception {
        // the current user as the app's start stores it from the stand-in's seed
        new FriendApiImpl().syncCurrentUser();
        // syncCurrentUser answers asynchronously. The checks right after setup expect the user
        // already shown, so the nickname must be stored first.
        await(() -> "小林".equals(UserInfo.nickname()));
        IPAndSystemActivity activity = Robolectric.buildActivity(IPAndSystemActivity.class).setup().get();
        assertEquals("小林", text(activity, R.id.userNickTv));
        assertEquals("10001", text(activity, R.id.userIdTv));
        // The outer IP comes from a network lookup after setup, so the test waits until the view
        // is non-empty.
        await(() -> text(activity, R.id.userOutIpTv).length() > 0);
        assertEquals("本机 (stand-in) 127.0.0.1", text(activity, R.id.userOutIpTv));
        // A click on the row must put exactly the shown text on the clipboard as its first item.
        activity.findViewById(R.id.userOutIpLayout).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("本机 (stand-in) 127.0.0.1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ipScreenFallsBackToThePlainTextService() throws Exception {
        // a host whose JSON lookup fails and whose plain-text service answers
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", ex -> {
            byte[] body = "10.1.2.3".getBytes();
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/api/index") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        host.start();
        // Overrides the property set in start() so the activity asks this server; stop() clears it
        // afterwards.
        System.setProperty(ServerEnv.SERVER_URL, "http://127.0.0.1:" + host.getAddress().getPort() + "/");
        try {
            IPAndSystemActivity activity = Robolectric.buildActivity(IPAndSystemActivity.class).setup().get();
            await(() -> text(activity, R.id.userOutIpTv).length() > 0);
            assertEquals("10.1.2.3", text(activity, R.id.userOutIpTv));
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the port
            // listening.
            host.stop(0);
        }
    }
}
