/*
 * Loads the user's wallet info through WalletInfoModel and passes it to the view; refreshing runs
 * the same load.
 */
package app.chat.net;

import com.blankj.utilcode.util.ToastUtils;
import com.oblaria.httpclient.model.response.PayGetWalletInfoResp;

public class WalletInfoPresenter extends BasePresenter<WalletInfoSource, WalletInfoView> {
    public WalletInfoPresenter(WalletInfoView view) {
        super(new WalletInfoModel(), view, false);
    }

    /**
     * 获取用户钱包信息
     */
    public void loadWalletInfo() {
        // Errors show the raw error code as a toast, and success reaches the view only when
        // getView is non-null.
        getModel().getWalletInfo(new ApiDataSource.ResultCallback<PayGetWalletInfoResp>() {
            @Override
            public void onError(String errCode) {
                super.onError(errCode);
                ToastUtils.showShort(errCode);
            }

            @Override
            public void onSuccess(PayGetWalletInfoResp data) {
                super.onSuccess(data);
                if (WalletInfoPresenter.this.getView() != null) {
                    WalletInfoPresenter.this.getView().showWalletInfo(data);
                }
            }
        });
    }


    public void refreshWalletInfo() {
        loadWalletInfo();
        // finishRefresh runs right after the request starts, not when it returns, so the refresh
        // indicator stops before the data arrives.
        getView().finishRefresh();
    }
}
