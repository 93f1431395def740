/*
 * Loads drawables through the application context, so no activity is needed and themed attributes
 * resolve against the app theme.
 */
package app.chat.net;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads resources through the application context.
 */
public class ResUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextProvider.getApp(), resId);
    }
}
