package app.chat.net;

/** A group chat's requests over IM; the answers come on the ChatManager bus. */
public class GroupChatModel {
    /** The page before startmid, or the latest page when it is null. */
    public boolean requestHistory(String chatlinkid, String startmid) {
        return ChatManager.getInstance().send(ChatRequestFactory.createGroupHistory(chatlinkid, startmid));
    }

    public boolean requestTopMessages(String chatlinkid) {
        return ChatManager.getInstance().send(ChatRequestFactory.createTopMsgGet(chatlinkid));
    }
}
