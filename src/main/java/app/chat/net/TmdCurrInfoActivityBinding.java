package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_curr_info_activity layout; no screen reads its views yet.
 */
public class TmdCurrInfoActivityBinding extends ViewDataBinding {

    public TmdCurrInfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
