package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_aboutapp_activity layout; no screen reads its views yet.
 */
public class TmdAboutAppActivityBinding extends ViewDataBinding {

    public TmdAboutAppActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
