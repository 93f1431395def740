package app.chat.net;

/**
 * Copies text to the system clipboard.
 */
public final class ClipboardUtils {

    public static void copy(String text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
