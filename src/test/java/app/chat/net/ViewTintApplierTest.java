/*
 * Checks ViewTintApplier with the drawableTint attribute on a TextView. On the test's default SDK
 * it passes the tint list to the view's compound drawable tint. With SDK_INT forced to 22 it
 * instead sets an SRC_IN color filter in the list's color on each present compound drawable,
 * leaving empty slots null and setting no tint list on the view.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewTintApplierTest {
    /**
     * A single-color list, so red is its color in every state and is what the older path's filter
     * must use.
     */
    private final ColorStateList tint = ColorStateList.valueOf(Color.RED);

    private TextView textView(Drawable left, Drawable right) {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // Fills only the left and right slots; top and bottom stay null to show that empty slots
        // are skipped.
        tv.setCompoundDrawables(left, null, right, null);
        return tv;
    }

    @Test
    public void tintsCompoundDrawables() {
        TextView modern = textView(new GradientDrawable(), null);
        new ViewTintApplier().applyTint(modern, "drawableTint", tint);
        // The very same instance is expected, so the list is handed over rather than rebuilt.
        assertSame(tint, modern.getCompoundDrawableTintList());

        int sdk = Build.VERSION.SDK_INT;
        GradientDrawable left = new GradientDrawable();
        GradientDrawable right = new GradientDrawable();
        TextView old = textView(left, right);
        // Forcing SDK_INT to 22 selects the pre-API-23 path; the finally block restores the static
        // field even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            new ViewTintApplier().applyTint(old, "drawableTint", tint);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Drawable[] drawables = old.getCompoundDrawables();
        // PorterDuffColorFilter equality compares color and mode, so a freshly built filter can
        // stand for the one applied.
        PorterDuffColorFilter red = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        assertEquals(red, drawables[0].getColorFilter());
        assertEquals(red, drawables[2].getColorFilter());
        // Index 1 is the top slot, which had no drawable and must still be empty.
        assertNull(drawables[1]);
        assertNull(old.getCompoundDrawableTintList());
    }
}
