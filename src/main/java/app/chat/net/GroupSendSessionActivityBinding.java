package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the group_send_session_activity layout; no screen reads its views yet.
 */
public class GroupSendSessionActivityBinding extends ViewDataBinding {

    public GroupSendSessionActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
