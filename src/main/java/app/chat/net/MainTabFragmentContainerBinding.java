package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the main_tab_fragment_container layout; no screen reads its views yet.
 */
public class MainTabFragmentContainerBinding extends ViewDataBinding {

    public MainTabFragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
