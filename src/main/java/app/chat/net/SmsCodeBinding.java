package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the androidutils_dialog_smscode_et layout; no screen reads its views yet.
 */
public class SmsCodeBinding extends ViewDataBinding {

    public SmsCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
