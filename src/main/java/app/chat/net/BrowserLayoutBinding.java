/*
 * Holds the views of the browser layout: mapBindings walks the inflated tree once and fills one
 * array slot per view, and the private constructor casts those slots into typed fields.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.R;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.androidutils.widget.webview.TmdWebView;

/**
 * Binding of the tmd_activity_browser layout: title bar, progress bar and the web view.
 */
public class BrowserLayoutBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1 to 3 of the bindings array; slot 0 has no id entry here and becomes
     * contentView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final LinearLayout contentView;

    public final WtTitleBar titleBar;

    public final ProgressBar progressBar;

    public final TmdWebView webView;

    public BrowserLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: slot 0 plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BrowserLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, as this binding
        // declares no variables.
        super(bindingComponent, root, 0);
        this.contentView = (LinearLayout) bindings[0];
        this.titleBar = (WtTitleBar) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.webView = (TmdWebView) bindings[3];
    }
}
