package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_silent_mgr_activity layout; no screen reads its views yet.
 */
public class TmdSilentMgrActivityBinding extends ViewDataBinding {

    public TmdSilentMgrActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
