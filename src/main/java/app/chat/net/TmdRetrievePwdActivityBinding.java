package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_retrieve_pwd_activity layout; no screen reads its views yet.
 */
public class TmdRetrievePwdActivityBinding extends ViewDataBinding {

    public TmdRetrievePwdActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
