package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the titlebar_session layout; no screen reads its views yet.
 */
public class TitlebarSessionBinding extends ViewDataBinding {

    public TitlebarSessionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
