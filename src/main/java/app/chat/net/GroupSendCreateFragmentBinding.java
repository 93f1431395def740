package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the group_send_create_fragment layout; no screen reads its views yet.
 */
public class GroupSendCreateFragmentBinding extends ViewDataBinding {

    public GroupSendCreateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
