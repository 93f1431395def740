package com.base.webrtclib.util;

import android.util.Log;

/**
 * A static class for logging purposes that can be switched off.
 */
public class RTCLog {
    /**
     * The log tag.
     */
    private static final String TAG = "TmdWebRTC";
    /**
     * Toggles the loggers.
     */
    public static boolean enabled = true;

    /**
     * Prints a message to the console under the debug priority.
     *
     * @param message The message to be printed.
     */
    public static void debug(String message) {
        log(Priority.DEBUG, message);
    }

    /**
     * Prints a message to the console under the error priority.
     *
     * @param message The message to be printed.
     */
    public static void error(String message) {
        log(Priority.ERROR, message);
    }

    /**
     * Prints a message to the console under the information priority.
     *
     * @param message The message to be printed.
     */
    public static void info(String message) {
        log(Priority.INFO, message);
    }

    /**
     * Prints a message to the console under the specified priority.
     *
     * @param priority The priority.
     * @param message  The message to be printed.
     */
    public static void log(Priority priority, String message) {
        printChunked(priority, TAG, message);
    }

    /**
     * Prints a given message under a specified priority into the console, split into chunks
     * of at most 2048 characters.
     *
     * @param priority The priority we want to print the message under.
     * @param tag      The log tag.
     * @param msg      The message to be logged.
     */
    public static void printChunked(Priority priority, String tag, String msg) {
        // When disabled, nothing is printed, whatever the priority.
        if (!enabled) {
            return;
        }

        // A null priority, tag or message is silently dropped, never thrown.
        if (priority == null) {
            return;
        }

        if (tag == null) {
            return;
        }

        if (msg == null) {
            return;
        }

        // Messages up to 2048 characters go out in one call. Longer ones are split, for example
        // 5000 characters become 2048, 2048 and 904.
        int chunkLength = 2048;
        int msgLength = msg.length();
        if (msgLength <= chunkLength) {
            Log.println(priority.value, tag, msg);
        } else {
            int index = 0;
            int end;
            while (index < msgLength) {
                end = index + chunkLength;
                String chunk;
                if (end < msgLength) {
                    chunk = msg.substring(index, end);
                } else {
                    // The last chunk takes whatever is left, so no slice reads past the end.
                    chunk = msg.substring(index);
                }
                if (index == 0) {
                    // Only the first chunk is printed as is. Later chunks get a two-tab prefix so
                    // continuations stand out.
                    Log.println(priority.value, tag, chunk);
                } else {
                    // 补位
                    Log.println(priority.value, tag, "\t\t" + chunk);
                }
                // This may step past msgLength on the final chunk, which ends the loop.
                index = end;
            }
        }
    }

    /**
     * Toggles the logger on and off.
     *
     * @param enabled True if the logger should be on, false otherwise.
     */
    public static void setEnabled(boolean enabled) {
        // The flag is a plain static field, so the change applies to all callers process-wide.
        RTCLog.enabled = enabled;
    }

    /**
     * Prints a message to the console under the warning priority.
     *
     * @param message The message to be printed.
     */
    public static void warn(String message) {
        log(Priority.WARN, message);
    }

    /**
     * An enumeration of available log priorities.
     */
    public enum Priority {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        ASSERT(Log.ASSERT);

        /**
         * Holds the android.util.Log priority constant passed to Log.println.
         */
        public int value;

        Priority(int value) {
            this.value = value;
        }
    }
}
