/*
 * Presents a MailListResp.Friend as a ContactItem. The id is the uid as text, the name is the
 * remark name when it is non-empty and the nickname otherwise, and the avatar is passed through.
 */
package app.chat.net;

import android.text.TextUtils;

import com.oblaria.httpclient.model.response.MailListResp;

public class FriendItem implements ContactItem {

    public final MailListResp.Friend friend;

    public FriendItem(MailListResp.Friend friend) {
        this.friend = friend;
    }

    @Override
    public String getId() {
        return String.valueOf(friend.uid);
    }

    @Override
    public String getName() {
        return !TextUtils.isEmpty(friend.remarkname) ? friend.remarkname : friend.nick;
    }

    @Override
    public String getAvatar() {
        return friend.avatar;
    }

}
