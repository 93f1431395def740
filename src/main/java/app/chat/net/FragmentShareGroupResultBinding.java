package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_share_group_result layout; no screen reads its views yet.
 */
public class FragmentShareGroupResultBinding extends ViewDataBinding {

    public FragmentShareGroupResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
