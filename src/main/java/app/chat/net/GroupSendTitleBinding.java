package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the group_send_title layout; no screen reads its views yet.
 */
public class GroupSendTitleBinding extends ViewDataBinding {

    public GroupSendTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
