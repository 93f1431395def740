/*
 * Static wrappers over android.util.Log that write debug, info and error lines only while
 * debugEnabled is true. The flag starts false and is switched with setDebugEnabled. Each untagged
 * method forwards to its tagged form.
 */
package app.chat.net;

import android.util.Log;

/**
 * <b>功能描述：</b> 简单的日志工具类<br>
 */
public class DebugLog {

    /**
     * 调试开关，默认为false
     */
    public static boolean debugEnabled = false;

    /**
     * Untagged calls always log under the fixed tag "TmdApp".
     */
    public static void debug(String msg) {
        debugTagged("TmdApp", msg);
    }

    public static void debugTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        infoTagged("TmdApp", msg);
    }

    public static void infoTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String msg) {
        errorTagged("TmdApp", msg);
    }

    public static void errorTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * This only flips the shared flag; it affects all later calls from anywhere in the process.
     */
    public static void setDebugEnabled(boolean enabled) {
        DebugLog.debugEnabled = enabled;
    }

}
