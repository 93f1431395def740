package app.chat.net;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Converts dp to pixels on this device.
 */
public class DimensionUtils {

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
