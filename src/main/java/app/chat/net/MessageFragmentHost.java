package app.chat.net;

import androidx.fragment.app.FragmentManager;

/** A fragment holding a message list, started and stopped by its activity. */
public interface MessageFragmentHost {
    MessageListPresenter getListPresenter();

    void startMessageList();

    void stopMessageList();

    FragmentManager getChildManager();
}
