package app.chat.net;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar of the full-screen media screens: black, like the content under it.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {}

    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }
}
