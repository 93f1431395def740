package app.chat.net;

import com.oblaria.httpclient.model.response.PayGetWalletInfoResp;

/**
 * A screen that shows the user's wallet.
 */
public interface WalletInfoView {

    void showWalletInfo(PayGetWalletInfoResp info);

    void finishRefresh();
}
