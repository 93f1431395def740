package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_user_fragment layout; no screen reads its views yet.
 */
public class TmdUserFragmentBinding extends ViewDataBinding {

    public TmdUserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
