/*
 * Fetches the wallet info with one PayGetWalletInfoReq through HttpClient. It hands the parsed
 * response, or the failure message, straight on to the caller's callback.
 */
package app.chat.net;

import com.oblaria.httpclient.model.request.PayGetWalletInfoReq;
import com.oblaria.httpclient.model.response.PayGetWalletInfoResp;

/**
 * Asks the server for the wallet info.
 */
public class WalletInfoModel extends WalletInfoSource {

    @Override
    public void getWalletInfo(ResultCallback<PayGetWalletInfoResp> callback) {
        HttpClient.request(this, new PayGetWalletInfoReq(), new StringCallback<PayGetWalletInfoResp>() {
            @Override
            public void onSuccess(PayGetWalletInfoResp data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the caller gets only the message text.
                callback.onFailure(msg);
            }
        });
    }
}
