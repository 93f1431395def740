/*
 * Sends images, videos and files to a chat through one upload request, each tagged with its
 * message type code, and sends group messages to a list of friends. Requests are tied to this
 * presenter, and detach cancels them before the base detach runs. A successful chat upload clears
 * the reply target held in ReplyTargetHolder, and a successful group send posts a
 * GroupSendSuccessEvent on the chat event bus. Failures in either case show the server's message,
 * or a fixed fallback text when none comes back.
 */
package app.chat.net;

import com.oblaria.httpclient.model.request.ChatUploadReq;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;

/**
 * Uploads what the "+" panel's actions picked: into a chat (the server then pushes the message), or
 * as a group send to the checked friends.
 */
public class UploadPresenter extends BasePresenter<Object, ActivityHost> {

    public UploadPresenter(ActivityHost host) {
        super(new Object(), host);
    }

    public void sendImage(String chatLinkId, String path, String replyMid) {
        upload(chatLinkId, InnerMsgType.IMAGE, path, replyMid);
    }

    public void sendVideo(String chatLinkId, String path, String replyMid) {
        upload(chatLinkId, InnerMsgType.VIDEO, path, replyMid);
    }

    public void sendFile(String chatLinkId, String path, String replyMid) {
        upload(chatLinkId, InnerMsgType.FILE, path, replyMid);
    }

    /**
     * replyMid is passed along with the upload. On success, any current reply target is cleared,
     * so the next send is not a reply.
     */
    private void upload(String chatLinkId, InnerMsgType type, String path, String replyMid) {
        HttpClient.request(this, new ChatUploadReq(chatLinkId, type.code, replyMid, path), new StringCallback<Object>() {
            @Override
            public void onResult(Object result) {
                ReplyTarget target = ReplyTargetHolder.get();
                if (target != null) {
                    target.clearReply();
                }
            }

            @Override
            public void onError(String msg) {
                // A null message, such as from a failed call whose exception has no message, falls
                // back to the fixed text.
                ToastUtil.showError(msg == null ? "发送失败" : msg);
            }
        });
    }

    public void groupSend(String linkId, String uids, String contentType, String text, String path) {
        HttpClient.request(this, new GroupSendReq(linkId, uids, contentType, text, path), new StringCallback<String>() {
            @Override
            public void onResult(String result) {
                // as a text send: the send screen closes and the history reloads
                ChatManager.getInstance().getEventBus().post(new GroupSendSuccessEvent(true));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showError(msg == null ? "发送失败" : msg);
            }
        });
    }

    @Override
    public void detach() {
        // Cancels the requests tagged with this presenter before the base detach runs.
        HttpClient.cancel(this);
        super.detach();
    }
}
