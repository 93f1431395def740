package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_group_mgr_activity layout; no screen reads its views yet.
 */
public class TmdGroupMgrActivityBinding extends ViewDataBinding {

    public TmdGroupMgrActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
