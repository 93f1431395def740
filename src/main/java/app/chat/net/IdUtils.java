package app.chat.net;

import android.text.TextUtils;

/**
 * Checks on ids and names given as strings.
 */
public class IdUtils {

    public static boolean isEmpty(CharSequence id) {
        return TextUtils.isEmpty(id);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
