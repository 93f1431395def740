package app.chat.net;

/** Message text as it is shown and as it is sent. */
public final class MessageTextUtil {
    private MessageTextUtil() {}

    public static String toDisplayText(String text) {
        return text == null ? "" : text;
    }

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
