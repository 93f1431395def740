package app.chat.net;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;

/** The message chosen to reply to, on the ChatManager bus; null cancels the reply. */
public class ReplyMsgEvent {
    public final TmdMsg msg;

    public ReplyMsgEvent(TmdMsg msg) {
        this.msg = msg;
    }
}
