package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_myself_info_fragment layout; no screen reads its views yet.
 */
public class TmdMyselfInfoFragmentBinding extends ViewDataBinding {

    public TmdMyselfInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
