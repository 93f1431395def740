package app.chat.net;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Applies a tint given for a style attribute to a view.
 */
public abstract class ColorTintHandler {
    public abstract void applyTint(View view, String attrName, ColorStateList tint);
}
