package app.chat.net;

/**
 * Text helpers for showing server values.
 */
public final class StringUtils {

    /** The text as shown: null reads as empty. */
    public static String getDisplayText(String text) {
        return text == null ? "" : text;
    }
}
