/*
 * Tints a TextView's compound drawables. It uses the platform API on Android M and later, the
 * AndroidX compat interface when the view implements it, and otherwise tints each drawable by
 * hand. Other views go to StyleHelper as unsupported.
 */
package app.chat.net;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TintableCompoundDrawablesView;

import org.jetbrains.annotations.NotNull;

/**
 * Description: TextView need handle
 */
public class ViewTintApplier extends ColorTintHandler {
  @Override
  public void applyTint(@NotNull View view, @NotNull String attrName, ColorStateList tint) {
    // A null tint leaves the view unchanged.
    if (tint == null) {
      return;
    }
    if (view instanceof TextView) {
      TextView tv = (TextView) view;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        tv.setCompoundDrawableTintList(tint);
      } else if (tv instanceof TintableCompoundDrawablesView) {
        ((TintableCompoundDrawablesView) tv).setSupportCompoundDrawablesTintList(tint);
      } else {
        Drawable[] drawables = tv.getCompoundDrawables();
        for (int x = 0; x < drawables.length; x++) {
          if (drawables[x] != null) {
            // mutate gives each drawable its own state so the tint does not reach other views
            // sharing it; only the default color is applied on this path.
            drawables[x] = drawables[x].mutate();
            DrawableHelper.setTintColor(drawables[x], tint.getDefaultColor());
          }
        }

        // The drawables are set back in left, top, right, bottom order so the view uses the
        // mutated copies.
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
      }
    } else {
      StyleHelper.handleUnsupportedAttr(view, attrName);
    }
  }
}
