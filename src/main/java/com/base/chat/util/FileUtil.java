/*
 * Formats a byte count for display, with one decimal from KB up and GB as the largest unit.
 */
package com.base.chat.util;

import java.util.Locale;

/** File helpers for chat messages. */
public final class FileUtil {
    private FileUtil() {}

    /** "12 B", "1.5 KB", "3.2 MB", "1.1 GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 while the value still reaches 1024, stopping at GB. For example,
        // 5,000,000,000 becomes 4882812.5 KB, then 4768.4 MB, then shows as "4.7 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
