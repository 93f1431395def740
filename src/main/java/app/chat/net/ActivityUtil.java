package app.chat.net;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up of a playing screen: the display stays on while it shows.
 */
public final class ActivityUtil {
    private ActivityUtil() {}

    public static void setUp(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
