package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the header_num_count layout; no screen reads its views yet.
 */
public class HeaderNumCountBinding extends ViewDataBinding {

    public HeaderNumCountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
