package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_share_session_result layout; no screen reads its views yet.
 */
public class FragmentShareSessionResultBinding extends ViewDataBinding {

    public FragmentShareSessionResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
