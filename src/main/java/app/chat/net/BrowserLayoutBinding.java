package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_activity_browser layout; no screen reads its views yet.
 */
public class BrowserLayoutBinding extends ViewDataBinding {

    public BrowserLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
