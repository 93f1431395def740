/*
 * Data binding for the activity_qrcode_my layout: the public constructor scans the inflated root
 * once for the twelve views listed in sViewsWithIds, and the private one casts each found view to
 * its type and passes them to the FriendInfoBinding superclass.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.qrcode.R;

/**
 * Binding of the activity_qrcode_my layout.
 */
public class FriendInfoBindingImpl extends FriendInfoBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slots used here run
     * from 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.tvNick, 2);
        sViewsWithIds.put(R.id.layoutTop, 3);
        sViewsWithIds.put(R.id.tvInviteCode, 4);
        sViewsWithIds.put(R.id.btnSave, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.ivQrCode, 7);
        sViewsWithIds.put(R.id.layoutQrCode, 8);
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.btnChangeInviteCode, 10);
        sViewsWithIds.put(R.id.btnCopyInviteCode, 11);
        sViewsWithIds.put(R.id.tvExtra, 12);
    }

    public FriendInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size, covering slots 0 to 12, so the highest slot above, 12, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FriendInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match a slot above and each cast the view's type in the layout, or
        // creating the binding fails with a ClassCastException; the 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0, (CardView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TmdImageView) bindings[6], (ImageView) bindings[7], (FrameLayout) bindings[8], (WtTitleBar) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
    }
}
