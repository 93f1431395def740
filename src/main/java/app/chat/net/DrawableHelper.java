package app.chat.net;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableHelper {

    /**
     * Paints the drawable's shape in the given colour.
     */
    public static void setTintColor(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
