/*
 * Holds the views of the text reply layout, found once when the binding is built. mapBindings
 * fills an array of three slots from the root view, and the ids in sViewsWithIds go to slots 1 and
 * 2. The constructor casts all three slots, reading slot 0 as the root.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xtl.im2333.R;

/**
 * Binding of the view_msg_text_reply_activity layout: the full-screen root, the scrolling content
 * and the text.
 */
public class ViewMsgTextReplyActivityBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
    }

    public final FrameLayout rootLayout;

    public final ScrollView contentLayout;

    public final TextView tvContent;

    public ViewMsgTextReplyActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewMsgTextReplyActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 has no entry in sViewsWithIds; the cast needs the root view to be a FrameLayout,
        // or it throws ClassCastException.
        this.rootLayout = (FrameLayout) bindings[0];
        this.contentLayout = (ScrollView) bindings[1];
        this.tvContent = (TextView) bindings[2];
    }
}
