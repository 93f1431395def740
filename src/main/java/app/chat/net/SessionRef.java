package app.chat.net;

import android.view.View;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;

/** The screen behind a message list and its input panel. */
public interface SessionRef extends ActivityHost {
    void hideInput();

    /** @return true when a panel was open and is now closed */
    boolean dismissInput();

    /** @return true when the long-press was taken */
    boolean onMessageLongClick(View view, TmdMsg message);

    View.OnClickListener createAvatarClickListener(TmdMsg message);

    /** @return true when the text was sent */
    boolean sendGroupMessage(String content);
}
