package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_add_friend_fragment layout; no screen reads its views yet.
 */
public class TmdAddFriendFragmentBinding extends ViewDataBinding {

    public TmdAddFriendFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
