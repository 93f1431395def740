package app.chat.net;

/** Names as shown on screen. */
public class NickFormatter {

    /** A missing name shows as empty text. */
    public static String format(String name) {
        return name == null ? "" : name;
    }
}
