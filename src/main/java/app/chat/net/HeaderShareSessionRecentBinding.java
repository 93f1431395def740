package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the header_share_session_recent layout; no screen reads its views yet.
 */
public class HeaderShareSessionRecentBinding extends ViewDataBinding {

    public HeaderShareSessionRecentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
