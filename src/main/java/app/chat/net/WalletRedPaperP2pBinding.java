/*
 * Abstract data-binding class for the peer-to-peer red packet layout. It holds the views that code
 * reads directly and the fragment bound as the view model. Inflation goes through ViewDataBinding
 * with the wallet_redpaper_p2p_fragment layout, and a concrete subclass supplies setViewModel.
 */
package app.chat.net;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblaria.wallet.R;

/**
 * Description:点对点红包
 */

public abstract class WalletRedPaperP2pBinding extends ViewDataBinding {
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final TextView submitText;
    /**
     * The fragment exposed to layout expressions; it is assigned through setViewModel.
     */
    @Bindable
    public RedPaperP2pFragment viewModel;

    /**
     * Only five of the bound views are kept as fields; the remaining parameters are not stored.
     */
    public WalletRedPaperP2pBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWalletBg, View number0, View number1, EditText amountInput, EditText messageInput, RelativeLayout rlAmount, RelativeLayout rlLeftAmount, TextView issueTip, TextView hintTip, TextView balanceText, TextView normalText1, TextView hintText, TextView submitText, TextView redPaperAmount) {
        // The superclass keeps the binding component, the root view and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.messageInput = messageInput;
        this.balanceText = balanceText;
        this.hintText = hintText;
        this.submitText = submitText;
    }

    @NonNull
    public static WalletRedPaperP2pBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletRedPaperP2pBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding inflateInternal builds for this layout, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_redpaper_p2p_fragment, root, attachToRoot, component);
    }

    /**
     * Implementations store the fragment and refresh the bindings that depend on it.
     */
    public abstract void setViewModel(@Nullable RedPaperP2pFragment vm);
}
