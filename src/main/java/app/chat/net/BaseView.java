package app.chat.net;

import android.app.Activity;

/**
 * The screen side of a presenter: every view hands out the activity it runs in.
 */
public interface BaseView {

    Activity getActivity();
}
