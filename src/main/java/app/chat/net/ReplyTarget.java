package app.chat.net;

/** The chat whose reply choice the next send carries. */
public interface ReplyTarget {
    String getReplyMsgId();

    void clearReply();
}
