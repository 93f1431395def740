/*
 * Data binding for the titlebar_main layout: it looks up four views by id once and exposes them as
 * final fields.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.R;

/**
 * Binding of the titlebar_main layout: back icon, title, right icon and right text.
 */
public class TitlebarBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 4 are used, so mapBindings
     * is asked below for an array of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
        sViewsWithIds.put(R.id.tvRight, 4);
    }

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final ImageView ivRight;

    public final TextView tvRight;

    public TitlebarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's views and places each mapped view in its slot; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitlebarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each index must stay in step with sViewsWithIds, and each cast expects the layout's view
        // to have that type.
        this.ivBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.ivRight = (ImageView) bindings[3];
        this.tvRight = (TextView) bindings[4];
    }
}
