package app.chat.net;

import android.content.Intent;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import java.util.LinkedHashSet;
import java.util.Set;

/** The @ choices of a group chat's input: "@nick " goes into the text and the uid rides with the send. */
public class GroupMsgAdapter {
    private final Set<String> selectedUids = new LinkedHashSet<>();
    private MsgListView input;

    public GroupMsgAdapter(BaseChatFragment fragment, String groupId, WxChatItemInfoResp chatInfo) {
    }

    public void attach(MsgListView input) {
        this.input = input;
    }

    public void onMemberSelected(TmdMsg msg) {
        if (input != null) {
            input.insertText("@" + msg.getAitName() + " ");
            selectedUids.add(msg.getUid());
        }
    }

    /** The chosen uids joined by commas, or null when none. */
    public String getSelectedUids() {
        return selectedUids.isEmpty() ? null : String.join(",", selectedUids);
    }

    public void clear() {
        selectedUids.clear();
    }

    /** No member picker screen opens from the chat, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
