/*
 * Base of the wallet row binding: it keeps the five text views that a subclass finds and passes
 * in, plus the row's view model. Subclasses decide in setViewModel how the model reaches the
 * views.
 */
package app.chat.net;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and view model of the wallet_item layout.
 */
public abstract class WalletItemBaseBinding extends ViewDataBinding {

    public final TextView tvFailed;

    public final TextView tvAction;

    public final TextView tvStatus;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    @Bindable
    protected WalletItemViewModel mViewModel;

    protected WalletItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tvFailed, TextView tvAction, TextView tvStatus, TextView tvSubtitle, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvFailed = tvFailed;
        this.tvAction = tvAction;
        this.tvStatus = tvStatus;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(WalletItemViewModel viewModel);
}
