/*
 * Loads the chat list either from the server or from the local chat database, and delivers it
 * through a DataLoader.ResultCallback. The network path sends a ChatListReq with caching off, then
 * hands the response to mergeDrafts. mergeDrafts reads the database on an IO thread and copies
 * stored drafts into matching entries before calling onResult. Because that merge runs
 * asynchronously, the onComplete fired from the request's onFinish can reach the callback before
 * onResult does.
 */
package app.chat.net;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ChatListReq;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.lzy.okgo.cache.CacheMode;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public class ChatListFetcher extends BaseDataSource<ChatListResp> {

    public ChatListFetcher() {
        super(false);
    }

    @Override
    public void loadFromNetwork(@NonNull DataLoader.ResultCallback<ChatListResp> callback) {
        BaseReq<ChatListResp> baseRequest = new ChatListReq();
        // The tag ties the request to this fetcher, so the request can be cancelled by that tag.
        baseRequest.setTag(this);
        baseRequest.setCacheMode(CacheMode.NO_CACHE);
        baseRequest.execute(new StringCallback<ChatListResp>() {
            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onComplete();
            }

            @Override
            public void onResult(ChatListResp response) {
                mergeDrafts(callback, response);
            }
        });
    }

    @Override
    public void loadFromCache(@NonNull DataLoader.ResultCallback<ChatListResp> callback) {
        // The database read and sort run on an IO thread, and onSuccess is posted back to the main
        // thread; a null list is passed on unsorted.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ChatListResp>() {
            @Override
            public ChatListResp doInBackground() throws Throwable {
                ChatListResp resp = ChatDatabase.getChatList();

                if (resp != null) {
                    Collections.sort(resp, new ChatListComparator());
                }
                return resp;
            }

            @Override
            public void onSuccess(ChatListResp result) {
                callback.onResult(result);
            }

        });
    }

    // Copies the locally stored drafts onto the freshly loaded chat list.
    public final void mergeDrafts(@NonNull DataLoader.ResultCallback<ChatListResp> callback, ChatListResp resp) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ChatListResp>() {
            @Override
            public ChatListResp doInBackground() throws Throwable {
                LinkedList<ChatListResp.List> cache = ChatDatabase.getChatList();

                // If either list is null, the response is returned unchanged. Each response item
                // scans the whole cached list. Objects.equals also matches two null ids, and when
                // cached ids repeat, the last match wins. Example: response id 7 and cached id 7
                // with draft "hi" give the response item the draft "hi".
                if (resp != null && cache != null) {

                    for (ChatListResp.List item : resp) {
                        for (ChatListResp.List cached : cache) {

                            if (Objects.equals(item.id, cached.id)) {
                                item.draft = cached.draft;
                                item.drafttime = cached.drafttime;
                            }
                        }
                    }
                }
                return resp;
            }

            @Override
            public void onSuccess(ChatListResp result) {
                callback.onResult(result);
            }
        });
    }
}
