package app.chat.net;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tmd_p2p_moreinfo_bottom_dialog layout; no screen reads its views yet.
 */
public class TmdP2pMoreInfoBottomDialogBinding extends ViewDataBinding {

    public TmdP2pMoreInfoBottomDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
