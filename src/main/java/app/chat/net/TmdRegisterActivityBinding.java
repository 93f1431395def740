package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_register_activity layout; no screen reads its views yet.
 */
public class TmdRegisterActivityBinding extends ViewDataBinding {

    public TmdRegisterActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
