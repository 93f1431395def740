/*
 * Tests the HTTP layer: typed requests through HttpClient, error envelopes, refused connections,
 * cache fallback, cancelling by tag, the session cookie store, and plain downloads as text, file
 * and bitmap. Each test gets a fresh ApiServer on a free port. Its URL goes into a system
 * property, and ServerConfig's override is cleared before and after each test. Callbacks append to
 * events, and awaitFinish polls for the finish entry while idling the main looper, so callbacks
 * posted there get to run.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import backend.ApiServer;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.ApplyListReq;
import com.oblaria.httpclient.model.request.GroupSendDeleteReq;
import com.oblaria.httpclient.model.request.GroupSendListReq;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.oblaria.httpclient.model.response.GroupSendListResp;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The HTTP layer against the stand-in backend, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HttpClientTest {
    private ApiServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        // Cleared in setup as well as teardown, because some tests, such as the refused-connection
        // one, override it.
        ServerConfig.setBaseUrl(null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
        ServerConfig.setBaseUrl(null);
    }

    /** Waits for onFinish, running the main looper meanwhile. */
    private void awaitFinish() throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, before failing with the events seen so
        // far.
        for (int i = 0; i < 250 && !events.contains("finish"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no onFinish: " + events, events.contains("finish"));
    }

    /**
     * Each callback step appends a marker, and success also notes whether it ran on the main
     * thread, so a test can check both order and thread.
     */
    private StringCallback<GroupSendListResp> recorder(List<GroupSendListResp> results) {
        return new StringCallback<GroupSendListResp>() {
            @Override
            public void onStart(Request<BaseResp<GroupSendListResp>, ? extends Request> request) {
                events.add("start");
            }

            @Override
            public void onResult(GroupSendListResp result) {
                events.add(Looper.myLooper() == Looper.getMainLooper() ? "success on main" : "success off main");
                results.add(result);
            }

            @Override
            public void onError(String msg) {
                events.add("error " + msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    @Test
    public void typedRequestComesBackOnTheMainThread() throws Exception {
        List<GroupSendListResp> pages = new ArrayList<>();
        HttpClient.request(this, new GroupSendListReq("1"), recorder(pages));
        awaitFinish();
        // The order start, success on main, finish shows the result is delivered on the main
        // looper, between start and finish.
        assertEquals(List.of("start", "success on main", "finish"), events);
        // The first page is flagged firstPage and its rows carry a content type, so the typed body
        // was parsed from the server's JSON.
        assertTrue(pages.get(0).firstPage);
        assertNotNull(pages.get(0).list.get(0).contenttype);
        // the app's own data source, as the group-send list calls it
        new GroupSendApiImpl().fetchGroupSendList(3, new ApiDataSource.ResultCallback<GroupSendListResp>() {
            @Override
            public void onSuccess(GroupSendListResp data) {
                pages.add(data);
            }
        });
        // This callback records no finish marker, so the loop polls the page count instead.
        for (int i = 0; i < 250 && pages.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The call made with argument 3 comes back as the last page, holding five rows.
        assertTrue(pages.get(1).lastPage);
        assertEquals(5, pages.get(1).list.size());
    }

    @Test
    public void serverErrorEnvelopeReachesOnFailureWithTheServersMessage() throws Exception {
        List<String> failures = new ArrayList<>();
        StringCallback<String> cb = new StringCallback<String>() {
            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        // An id the server doesn't know gets an error envelope, and its message reaches onFailure
        // unchanged.
        new GroupSendDeleteReq("no-such-id").execute(cb);
        awaitFinish();
        assertEquals(List.of("记录不存在"), failures);
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        int port;
        // Binding port 0 and closing at once yields a port that is very likely unused, so
        // connecting to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ServerConfig.setBaseUrl("http://127.0.0.1:" + port + "/");
        HttpClient.request(this, new GroupSendListReq("1"), recorder(new ArrayList<>()));
        awaitFinish();
        // The events are start, one error and finish, and the error carries a real message rather
        // than "null".
        assertEquals(3, events.size());
        assertTrue(events.toString(), events.get(1).startsWith("error ") && !events.get(1).equals("error null"));
    }

    @Test
    public void failedRequestReadsTheCacheWhenAsked() throws Exception {
        List<String> got = new ArrayList<>();
        ApiSubscriber<BaseResp<ApplyListResp>> cb = new ApiSubscriber<BaseResp<ApplyListResp>>() {
            @Override
            public void onSuccess(DownloadResponse<BaseResp<ApplyListResp>> response) {
                got.add("network " + response.body().isOk());
            }

            @Override
            public void onCacheSuccess(DownloadResponse<BaseResp<ApplyListResp>> response) {
                got.add("cache " + response.body().isOk());
            }

            @Override
            public void onError(DownloadResponse<BaseResp<ApplyListResp>> response) {
                got.add("error");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        ApplyListReq req = new ApplyListReq();
        // In this OkGo mode, a failed network request falls back to the cached response.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        HttpClient.send(req, cb);
        awaitFinish();
        // Stopping the server makes the second send fail, and it is answered from the cache filled
        // by the first. A new request without the mode then ends in onError.
        server.stop();
        events.clear();
        HttpClient.send(req, cb);
        awaitFinish();
        events.clear();
        HttpClient.send(new ApplyListReq(), cb);
        awaitFinish();
        assertEquals(List.of("network true", "cache true", "error"), got);
    }

    @Test
    public void cancelByTagEndsWithOnError() throws Exception {
        List<GroupSendListResp> pages = new ArrayList<>();
        Object tag = new Object();
        HttpClient.request(tag, new GroupSendListReq("1"), recorder(pages));
        // Cancelling right after queueing delivers no page, and the request still ends as start,
        // error, finish.
        HttpClient.cancel(tag);
        awaitFinish();
        assertTrue(pages.isEmpty());
        assertEquals(3, events.size());
        assertTrue(events.get(1).startsWith("error"));
    }

    @Test
    public void sessionCookieIsKeptSentBackAndCleared() throws Exception {
        List<DownloadResponse<String>> answers = new ArrayList<>();
        StringResponseCallback cb = new StringResponseCallback() {
            @Override
            public void onSuccess(DownloadResponse<String> response) {
                answers.add(response);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        Downloader.get(server.getBaseUrl() + "ip").execute(cb);
        awaitFinish();
        // The cookie store behind the shared client's jar. The first answer must have left a
        // cookie under ServerConfig's token name for the base URL.
        NetClient.CookieStore store = NetClient.getInstance().getCookieJar().getCookieStore();
        HttpUrl base = HttpUrl.get(ServerConfig.getBaseUrl());
        List<Cookie> cookies = store.getCookie(base);
        assertEquals(ServerConfig.getTokenName(), cookies.get(0).name());
        events.clear();
        Downloader.get(server.getBaseUrl() + "ip").execute(cb);
        awaitFinish();
        // the server knows the session, so it sets no new one
        assertNull(answers.get(1).getRawResponse().header("Set-Cookie"));
        // Removing returns true and leaves the base URL with no cookies.
        assertTrue(store.removeCookie(base));
        assertTrue(store.getCookie(base).isEmpty());
    }

    @Test
    public void plainGetAsTextFileAndBitmap() throws Exception {
        List<Object> bodies = new ArrayList<>();
        List<Progress> progress = new ArrayList<>();
        // an absolute outside URL goes to the stand-in through the setting
        Downloader.get("https://icanhazip.com/").execute(new StringResponseCallback() {
            @Override
            public void onSuccess(DownloadResponse<String> response) {
                bodies.add(response.body());
            }
        });
        // This path has no leading slash and the next one has one; FileUrlUtils.getFullUrl
        // resolves both against the server.
        Downloader.get(FileUrlUtils.getFullUrl("files/pic-9.png")).execute(new DownloadCallback() {
            @Override
            public void downloadProgress(Progress p) {
                progress.add(p);
            }

            @Override
            public void onSuccess(DownloadResponse<File> response) {
                bodies.add(response.body());
            }
        });
        Downloader.get(FileUrlUtils.getFullUrl("/files/pic-9.png")).execute(new BitmapCallback() {
            @Override
            public void onSuccess(DownloadResponse<Bitmap> response) {
                bodies.add(response.body());
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // The three requests run at once, so the loop waits for all three bodies rather than for a
        // finish marker.
        for (int i = 0; i < 250 && bodies.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The plain text body is compared exactly, trailing newline included.
        assertTrue(bodies.contains("127.0.0.1\n"));
        File file = (File) bodies.stream().filter(b -> b instanceof File).findFirst().get();
        assertEquals("pic-9.png", file.getName());
        // The last progress report covers the whole file: its current size equals both the file's
        // length and the total.
        Progress last = progress.get(progress.size() - 1);
        assertEquals(file.length(), last.currentSize);
        assertEquals(last.totalSize, last.currentSize);
        Bitmap bitmap = (Bitmap) bodies.stream().filter(b -> b instanceof Bitmap).findFirst().get();
        // Native graphics mode decodes the image for real, giving its width of 32 pixels.
        assertEquals(32, bitmap.getWidth());
    }
}
