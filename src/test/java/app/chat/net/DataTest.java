/*
 * Integration tests of the data layer against an ApiServer started once for the class on a free
 * port. Its URL is published through the ServerEnv.SERVER_URL system property. Every test starts
 * and ends with empty chat list, IP info and current user tables. Callbacks append to the shared
 * got list, which tests poll with await. Covered here are the current-user fetch, chat list
 * merging and sorting, the apply list's cache fallback, search highlighting, the forward and share
 * presenters, and the token cookie.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xtl.im2333.TestWait.await;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;
import com.base.chat.feature.search.user.fragment.adapter.SearchUserListAdapter;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.httpclient.model.response.UserSearchResp;
import com.xtl.im2333.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private static ApiServer server;
    private final List<Object> got = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which getBaseUrl reports.
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    @Before
    @After
    public void clearDb() {
        ChatDbManager db = ChatDbManager.getInstance();
        db.getChatListDao().deleteAll();
        db.getIpInfoDao().deleteAll();
        db.getCurrUserDao().deleteAll();
    }

    private DataLoader.ResultCallback<ChatListResp> chats() {
        return new DataLoader.ResultCallback<>() {
            @Override
            public void onResult(ChatListResp result) {
                got.add(result);
            }
        };
    }

    private static void storeChat(String id, String draft, long drafttime, long updatetime) {
        ChatRecord r = new ChatRecord();
        r.chatId = id;
        r.draft = draft;
        r.drafttime = drafttime;
        // Only updatetime goes into the JSON; the draft and its time are separate record columns.
        r.json = "{\"updatetime\":" + updatetime + "}";
        ChatDbManager.getInstance().getChatListDao().insert(r);
    }

    @Test
    public void startStoresTheFetchedCurrentUserInPlaceOfTheOldOne() throws Exception {
        UserInfo old = new UserInfo();
        old.setId(7L);
        old.setNick("old");
        ChatDbManager.getInstance().getCurrUserDao().insertOrReplace(old);
        // Waits until the stored user carries the server's nick. It then checks the server's id
        // and that the old row with id 7 was replaced, leaving one row.
        await(() -> "小林".equals(UserInfo.nickname()));
        assertEquals(10001L, UserInfo.userId());
        assertEquals(1, ChatDbManager.getInstance().getCurrUserDao().count());
    }

    @Test
    public void chatListMergesLocalDraftsAndSortsTheCache() throws Exception {
        // Expected cache order is g-501, c, a. The chat with a draft at time 300 comes before the
        // updates at 200 and 100, newest first.
        storeChat("a", null, 0, 100);
        storeChat("g-501", "draft", 300, 0);
        storeChat("c", null, 0, 200);
        ChatListFetcher fetcher = new ChatListFetcher();
        fetcher.loadFromCache(chats());
        await(() -> got.size() == 1);
        List<String> order = new ArrayList<>();
        for (ChatListResp.List c : (ChatListResp) got.get(0)) order.add(c.id);
        assertEquals(List.of("g-501", "c", "a"), order);

        fetcher.loadFromNetwork(chats());
        await(() -> got.size() == 2);
        // The network copy of g-501 still shows the local draft and its time 300, so fetched rows
        // are merged with drafts kept on the device.
        ChatListResp.List fromServer = ((ChatListResp) got.get(1)).getFirst();
        assertEquals("draft 300", fromServer.draft + " " + fromServer.drafttime);
    }

    @Test
    public void applyListFallsBackToTheCachedCopy() throws Exception {
        ApiDataSource.ResultCallback<ApplyListResp> cb = new ApiDataSource.ResultCallback<>() {
            @Override
            public void onSuccess(ApplyListResp data) {
                got.add(data);
            }

            @Override
            public void onError(String msg) {
                got.add("error");
            }
        };
        // A second server gives the first load a live base URL. Once it stops, the second load's
        // request fails, and it is still answered with an ApplyListResp from the cache.
        ApiServer other = ApiServer.start(0);
        ServerConfig.setBaseUrl(other.getBaseUrl());
        new ApplyListLoader().loadData(cb);
        await(() -> got.size() == 1);
        other.stop();
        new ApplyListLoader().loadData(cb);
        await(() -> got.size() == 2);
        // With this address, the third load reports an error rather than a cached copy.
        ServerConfig.setBaseUrl("http://127.0.0.1:1/");
        new ApplyListLoader().loadData(cb);
        await(() -> got.size() == 3);
        // Cleared so the override does not carry into later tests.
        ServerConfig.setBaseUrl(null);
        assertTrue(got.get(0) instanceof ApplyListResp && got.get(1) instanceof ApplyListResp && "error".equals(got.get(2)));
    }

    @Test
    public void searchRowsHighlightTheKeywordInTheNick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        SearchUserListAdapter adapter = new SearchUserListAdapter(list);
        UserSearchResp.ListBean user = new UserSearchResp.ListBean();
        user.nick = "小林和小美";
        // The nick holds the keyword twice, at indexes 0 and 3, so two color spans are expected
        // and the second starts at 3.
        adapter.setSearchData(List.of(user), "小");
        list.layout(0, 0, 480, 800);
        // The user's row is the second child of the laid-out list, and its name view holds the
        // highlighted text.
        Spanned nick = (Spanned) ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText();
        ForegroundColorSpan[] spans = nick.getSpans(0, nick.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(3, nick.getSpanStart(spans[1]));
        assertEquals(activity.getColor(R.color.blue_4c94ff), spans[0].getForegroundColor());
    }

    /**
     * Records each call the presenters make on the screen. The fixed target id m1 and type "1" are
     * the forward target the presenter reads.
     */
    private static class Screen extends Activity implements ForwardView, PresenterView {
        final List<String> calls = new ArrayList<>();
        public Activity getActivity() { return this; }
        public String getTargetId() { return "m1"; }
        public String getTargetType() { return "1"; }
        public Object getShareData() { return "text"; }
        public void resetSelection() { calls.add("resetSelection"); }
        public void resetSearch() { calls.add("resetSearch"); }
        public void resetList() { calls.add("resetList"); }
        public void showDefaultList() { calls.add("default"); }
        public void search(String keyword) { calls.add("search " + keyword); }
        public void bindRequest(ForwardRequest request) { calls.add("bind " + request.params.targetId); }
    }

    @Test
    public void forwardAndShareSubmitThenFinishAndInputFiltersTheList() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SessionForwardPresenter forward = new SessionForwardPresenter(screen);
        // Loading binds a request for target m1. Empty input then shows the default list and a
        // keyword runs a search, in that order.
        forward.loadMessages(null);
        forward.onInputChanged("");
        forward.onInputChanged("Mia");
        assertEquals(List.of("bind m1", "default", "search Mia"), screen.calls);
        // Forwarding to 10099 must leave the screen open, checked after a pause and an idle of the
        // main looper, while forwarding to 10003 finishes it.
        forward.submitForward("m1", "1", "10099", "hi");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        forward.submitForward("m1", "1", "10003", "hi");
        await(screen::isFinishing);

        Screen share = Robolectric.buildActivity(Screen.class).setup().get();
        // Sharing to group g-501 through SessionPresenter also ends by finishing its screen.
        new SessionPresenter(share).submitShare("m1", "2", "g-501", "text");
        await(share::isFinishing);
    }

    @Test
    public void tokenCookieIsReadAndClearedThroughCookieUtils() throws Exception {
        // Waits until the current user is stored. Both ways of reading the token cookie must then
        // agree, and clearing cookies leaves none.
        await(() -> "小林".equals(UserInfo.nickname()));
        String token = CookieUtils.getTokenCookie();
        assertTrue(token.length() > 0 && token.equals(CookieUtils.findTokenValue(CookieUtils.getCookies())));
        CookieUtils.clearCookies();
        assertNull(CookieUtils.getTokenCookie());
    }
}
