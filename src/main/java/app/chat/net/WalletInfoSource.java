package app.chat.net;

import com.oblaria.httpclient.model.response.PayGetWalletInfoResp;

/**
 * Where the user's wallet info comes from.
 */
public abstract class WalletInfoSource extends ApiDataSource {

    public abstract void getWalletInfo(ResultCallback<PayGetWalletInfoResp> callback);
}
