package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the header_share_group_recent layout; no screen reads its views yet.
 */
public class HeaderShareGroupRecentBinding extends ViewDataBinding {

    public HeaderShareGroupRecentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
