/*
 * Serves two chat calls. Activation goes over HTTP, and its result or failure message is handed
 * straight to the callback. Chat info goes over IM and is answered by a bus event. Each info call
 * builds an InfoRequest that registers itself on the ChatManager bus and retries sending until the
 * socket accepts the packet. It then waits for a WxChatItemInfoResp with the same chatlinkid, or
 * until its deadline passes.
 */
package app.chat.net;

import android.os.Handler;
import android.os.Looper;

import com.oblaria.httpclient.model.request.ActChatReq;
import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A chat's info over IM (sent again until the IM link is up; no answer in time is a failure) and
 * its activation over HTTP.
 */
public class ChatModel extends ApiDataSource implements ChatRepository {
    /**
     * The pause between send attempts while ChatManager.send returns false.
     */
    private static final long RETRY_MS = 200;
    /**
     * Counted from when the request is built, so it covers both the retries and the wait for the
     * answer.
     */
    private static final long TIMEOUT_MS = 10_000;

    public void activateChat(String id, ResultCallback<ActChatResp> callback) {
        HttpClient.request(this, new ActChatReq(id), new StringCallback<ActChatResp>() {
            @Override
            public void onResult(ActChatResp result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    public void requestChatInfo(String chatlinkid, ResultCallback<WxChatItemInfoResp> callback) {
        new InfoRequest(chatlinkid, callback).tryNow();
    }

    /** One chat-info request: on the bus until its answer comes or the time is up. */
    public static class InfoRequest {
        /**
         * Uses the main looper, so tryNow and the MAIN-thread bus callback run on the same thread
         * and need no locking.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        private final String chatlinkid;
        private final ResultCallback<WxChatItemInfoResp> callback;
        /**
         * Set once send succeeds, so the packet is never sent twice.
         */
        private boolean sent;

        InfoRequest(String chatlinkid, ResultCallback<WxChatItemInfoResp> callback) {
            this.chatlinkid = chatlinkid;
            this.callback = callback;
            ChatManager.getInstance().getEventBus().register(this);
        }

        void tryNow() {
            if (System.currentTimeMillis() >= deadline) {
                // Unregisters before reporting, so an answer that arrives late cannot reach the
                // callback after the failure.
                ChatManager.getInstance().getEventBus().unregister(this);
                callback.onFailure("获取会话信息超时");
                return;
            }
            if (!sent) {
                sent = ChatManager.getInstance().send(ChatRequestFactory.createChatInfo(chatlinkid));
            }
            // Example: if the packet is sent 300 ms after the start, the next check comes about
            // 9700 ms later, at the deadline, and times out; if it was not sent, the check repeats
            // in 200 ms.
            handler.postDelayed(this::tryNow, sent ? deadline - System.currentTimeMillis() : RETRY_MS);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onChatInfo(WxChatItemInfoResp resp) {
            // Answers for other chats arrive on the same bus, so only a matching chatlinkid
            // completes this request.
            if (IdUtils.isEqual(resp.chatlinkid, chatlinkid)) {
                // Cancels the pending retry or timeout check, so the callback runs only once.
                handler.removeCallbacksAndMessages(null);
                ChatManager.getInstance().getEventBus().unregister(this);
                callback.onSuccess(resp);
            }
        }
    }
}
