/*
 * Fragment for a one-to-one red packet. onCreateView inflates the binding, wires the submit button
 * and starts WalletInfoPresenter, whose answer arrives in showWalletInfo to fill the balance. On
 * submit, the typed amount is copied into the amount field before the fragment-scoped
 * RedPacketViewModel is asked to send. The fragment is passed along, and its amount and getRemark
 * carry the input.
 */
package app.chat.net;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.oblaria.httpclient.model.response.PayGetWalletInfoResp;
import com.oblaria.wallet.R;
import com.oblaria.wallet.feature.redpaper.RedPaperActivity;

/**
 * One-to-one red packet: the amount and a message; shows the wallet balance.
 */
public class RedPaperP2pFragment extends Fragment implements WalletInfoView {

    /**
     * Filled from the amount input only when submit is tapped, so it can lag behind the typed
     * text.
     */
    public final ObservableField<String> amount = new ObservableField<>();

    private WalletRedPaperP2pBinding binding;

    private WalletInfoPresenter walletInfoPresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WalletRedPaperP2pBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        binding.submitText.setOnClickListener(v -> {
            amount.set(binding.amountInput.getText().toString());
            // The provider is scoped to this fragment, so repeated taps reuse one
            // RedPacketViewModel.
            new ViewModelProvider(this).get(RedPacketViewModel.class).sendRedPacket(this);
        });
        walletInfoPresenter = new WalletInfoPresenter(this);
        walletInfoPresenter.loadWalletInfo();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached while the binding still exists, before the view is torn down.
        walletInfoPresenter.detach();
        super.onDestroyView();
    }

    public String getRemark() {
        return binding.messageInput.getText().toString();
    }

    public RedPaperActivity getRedPaperActivity() {
        // The cast fails if any other activity hosts this fragment.
        return (RedPaperActivity) getActivity();
    }

    public void finish() {
        getRedPaperActivity().finish();
    }

    @Override
    public void showWalletInfo(PayGetWalletInfoResp info) {
        // The balance is formatted into the wallet_balance string resource.
        binding.balanceText.setText(getString(R.string.wallet_balance, info.balance));
    }

    /** The screen has no pull to refresh. */
    @Override
    public void finishRefresh() {
    }
}
