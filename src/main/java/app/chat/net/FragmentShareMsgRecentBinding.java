package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_share_msg_recent layout; no screen reads its views yet.
 */
public class FragmentShareMsgRecentBinding extends ViewDataBinding {

    public FragmentShareMsgRecentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
