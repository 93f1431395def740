package app.chat.net;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a voice message bubble by its length: 70dp, growing to 200dp at 60 seconds.
 */
public class AudioViewUtils {

    public static void setAudioWidth(View view, int seconds) {
        int clamped = Math.max(0, Math.min(seconds, 60));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DimensionUtils.dpToPx(70 + 130f * clamped / 60);
        view.setLayoutParams(params);
    }
}
