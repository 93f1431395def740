package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_chat_fragment layout; no screen reads its views yet.
 */
public class TmdChatFragmentBinding extends ViewDataBinding {

    public TmdChatFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
