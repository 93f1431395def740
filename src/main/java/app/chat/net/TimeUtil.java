package app.chat.net;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Message times: the server's "yyyy-MM-dd HH:mm:ss" text and millis. */
public final class TimeUtil {
    private TimeUtil() {}

    /** Millis of the server's time text, or null when it can't be read. */
    public static Long toTime(String timeText) {
        if (timeText == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(timeText).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** The server's time text in another pattern, or the text itself when it can't be read. */
    public static String formatTime(String timeText, String pattern) {
        Long time = toTime(timeText);
        return time == null ? timeText : new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }
}
