package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the group_send_session_fragment layout; no screen reads its views yet.
 */
public class GroupSendSessionFragmentBinding extends ViewDataBinding {

    public GroupSendSessionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
