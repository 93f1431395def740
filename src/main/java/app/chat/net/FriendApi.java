/*
 * Declares friend operations as asynchronous calls that report through ResultCallback, plus a
 * synchronous getter for the user id.
 */
package app.chat.net;

import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

public abstract class FriendApi extends ApiDataSource {


    public abstract void fetchCurrentUser(ResultCallback<UserCurrResp> callback);

    public abstract void fetchUnreadCount(int userId, ResultCallback<Integer> callback);

    public abstract void addFriend(int uid, ResultCallback<AddFriendResp> callback);

    /**
     * 回复好友申请
     */
    public abstract void replyFriendApply(int flow, String question, ResultCallback<FriendApplyResp> callback);

    public abstract String getUserId();

}
