/*
 * Shows a single "@TA" popup below a long-pressed message and runs the given callback when it is
 * tapped. The popup is kept in one field, so at most one is shown at a time.
 */
package app.chat.net;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The long-press menu on another member's message: "@TA" mentions the sender. */
public class TipsHelper {
    private PopupWindow popup;

    public void show(String uid, String groupId, View anchor, Runnable onAt) {
        // Closes any earlier popup first so that two never stack. uid and groupId are not used.
        release();
        TextView at = new TextView(anchor.getContext());
        at.setText("@TA");
        at.setTextColor(Color.WHITE);
        at.setBackgroundColor(Color.parseColor("#333333"));
        at.setGravity(Gravity.CENTER);
        int pad = DimensionUtils.dpToPx(10);
        at.setPadding(pad, pad / 2, pad, pad / 2);
        // The last argument makes the popup focusable.
        popup = new PopupWindow(at, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        at.setOnClickListener(v -> {
            // Dismisses before running onAt, so the callback runs with no popup open.
            release();
            onAt.run();
        });
        popup.showAsDropDown(anchor);
    }

    public void release() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
