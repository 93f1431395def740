package app.chat.net;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells a real click from a repeat of the same view's click within half a second.
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL_MS = 500;

    private static View lastView;

    private static long lastTime;

    public static boolean isValidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (view == lastView && now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastView = view;
        lastTime = now;
        return true;
    }
}
