/*
 * Implements the friend API by sending each request through HttpClient tagged with this object and
 * relaying the parsed outcome to the caller's ResultCallback through Relay. syncCurrentUser chains
 * onto fetchCurrentUser to replace the locally stored current user with the server's copy and to
 * save its IP info.
 */
package app.chat.net;

import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.httpclient.model.request.AddFriendReq;
import com.oblaria.httpclient.model.request.FriendApplyReplyReq;
import com.oblaria.httpclient.model.request.UnreadCountReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

/** FriendApi against the server; each request is tagged with this source. */
public class FriendApiImpl extends FriendApi {

    @Override
    public void fetchCurrentUser(ResultCallback<UserCurrResp> callback) {
        // The empty anonymous subclass {} records the type argument in the class's generic
        // superclass, which is how the body gets parsed to that type.
        HttpClient.request(this, new UserCurrReq(), new Relay<UserCurrResp>(callback) {});
    }

    @Override
    public void fetchUnreadCount(int userId, ResultCallback<Integer> callback) {
        HttpClient.request(this, new UnreadCountReq(userId), new Relay<Integer>(callback) {});
    }

    @Override
    public void addFriend(int uid, ResultCallback<AddFriendResp> callback) {
        HttpClient.request(this, new AddFriendReq(uid), new Relay<AddFriendResp>(callback) {});
    }

    @Override
    public void replyFriendApply(int flow, String question, ResultCallback<FriendApplyResp> callback) {
        HttpClient.request(this, new FriendApplyReplyReq(flow, question), new Relay<FriendApplyResp>(callback) {});
    }

    @Override
    public String getUserId() {
        return String.valueOf(UserInfo.userId());
    }

    /** Fetches the current user and stores it in place of the one stored before, with its IP info. */
    public void syncCurrentUser() {
        fetchCurrentUser(new ResultCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                // A null body leaves the stored user row as it was.
                if (resp == null) return;
                CurrUserTableDao dao = ChatDbManager.getInstance().getCurrUserDao();
                // Deleting all rows before the insert leaves a single current-user row in the
                // table.
                dao.deleteAll();
                dao.insert(UserCurrConverter.convertUserInfo(resp));
                IpInfoStore.saveIpInfo(resp.ipinfo, 0);
            }
        });
    }

    /** Hands the envelope's outcome to a data-source callback; subclassed per type so the body parses. */
    private abstract static class Relay<T> extends StringCallback<T> {
        private final ResultCallback<T> callback;

        Relay(ResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(T result) {
            // Success, failure and finish are forwarded one to one, so the caller sees them in the
            // order StringCallback reports them.
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(String msg) {
            callback.onFailure(msg);
        }

        @Override
        public void onFinish() {
            callback.onFinish();
        }
    }
}
