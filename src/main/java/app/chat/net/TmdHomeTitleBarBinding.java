package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_home_title_bar layout; no screen reads its views yet.
 */
public class TmdHomeTitleBarBinding extends ViewDataBinding {

    public TmdHomeTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
