/*
 * Builds the red paper P2P fragment's binding by looking up five views by id and passing null for
 * every other view slot of the base binding.
 */
package app.chat.net;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oblaria.wallet.R;

/**
 * Binds wallet_redpaper_p2p_fragment; the layout holds only the views the binding keeps.
 */
public class WalletRedPaperP2pBindingImpl extends WalletRedPaperP2pBinding {

    public WalletRedPaperP2pBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, null, null, null, root.findViewById(R.id.amountInput),
                root.findViewById(R.id.messageInput), null, null, null, null, root.findViewById(R.id.balanceText),
                null, root.findViewById(R.id.hintText), root.findViewById(R.id.submitText), null);
        // Stores this binding as the root's tag, so it can be found again from the view.
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable RedPaperP2pFragment vm) {
        viewModel = vm;
        // Tells observers of the viewModel property to re-read it, so bound expressions update.
        notifyPropertyChanged(BindingIds.viewModel);
    }
}
