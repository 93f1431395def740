package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_user_info_activity layout; no screen reads its views yet.
 */
public class TmdUserInfoActivityBinding extends ViewDataBinding {

    public TmdUserInfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
