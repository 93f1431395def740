package app.chat.net;

import android.content.Context;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * QMUI helpers for a screen.
 */
public final class ActivityUtils {

    /** The skin manager that QMUI widgets shown from this context use. */
    public static QMUISkinManager of(Context context) {
        return QMUISkinManager.defaultInstance(context);
    }
}
