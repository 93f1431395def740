package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_non_friend_apply layout; no screen reads its views yet.
 */
public class FragmentNonFriendApplyBinding extends ViewDataBinding {

    public FragmentNonFriendApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
