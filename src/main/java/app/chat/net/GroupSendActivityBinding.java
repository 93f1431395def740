package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the group_send_activity layout; no screen reads its views yet.
 */
public class GroupSendActivityBinding extends ViewDataBinding {

    public GroupSendActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
