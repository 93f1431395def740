package app.chat.net;

import com.base.chat.feature.session.common.action.model.base.BaseAction;

import java.util.List;

/** The activity hosting a chat fragment. */
public interface GroupSessionHost extends ActivityHost {
    /** The actions of the "+" panel. */
    List<BaseAction> getSessionContainer();

    void requestChatInfo();
}
