package app.chat.net;

import android.os.Bundle;

/**
 * A request to a social platform: its type and its parameters.
 */
public class ShareRequest {

    public final Bundle params = new Bundle();

    /** The type says nothing to the platforms yet: req_type in params tells the share apart. */
    public ShareRequest(int type) {
    }

    public static void putInt(Bundle params, String key, int value) {
        params.putInt(key, value);
    }

    /** Null values are left out. */
    public static void putString(Bundle params, String key, String value) {
        if (value != null) params.putString(key, value);
    }
}
