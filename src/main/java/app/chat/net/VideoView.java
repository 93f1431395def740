package app.chat.net;

import android.app.Activity;

/**
 * The video screen, as its presenter sees it.
 */
public interface VideoView extends BaseView {

    Activity getHostActivity();
}
