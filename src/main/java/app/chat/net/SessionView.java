package app.chat.net;

import com.base.chat.feature.session.common.model.SessionType;

/** A chat session screen: its kind and the id of its group or peer. */
public interface SessionView {
    SessionType getChatType();

    String getGroupId();

    String getUid();
}
