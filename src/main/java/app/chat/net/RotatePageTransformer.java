/*
 * Tilts pages about their bottom-center point as they scroll; always enabled.
 */
package app.chat.net;

import android.view.View;

public class RotatePageTransformer extends BaseTransformer {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void transformPage(View page, float position) {
        final float width = page.getWidth();
        final float height = page.getHeight();
        page.setPivotX(0.5f * width);
        page.setPivotY(height);
        // The net factor is 18.75 degrees per page: position 1 gives 18.75, and -0.5 gives -9.375.
        float rotation = -1.25f * (-15 * position);
        page.setRotation(rotation);
    }
}
