/*
 * Creates a one-to-one red packet order on the server for the fragment's amount, then opens the
 * wallet SDK's payment flow with the order id and verify data from the response. The peer comes
 * from the hosting RedPaperActivity's chat session. A SUCCESS or PROCESS status closes the
 * fragment; other statuses and request failures show an error toast.
 */
package app.chat.net;

import androidx.lifecycle.ViewModel;

import com.oblaria.httpclient.model.request.PaySendRedPacketReq;
import com.oblaria.httpclient.model.response.PaySendRedPacketResp;
import com.oblaria.wallet.feature.redpaper.RedPaperActivity;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;

public class RedPacketViewModel extends ViewModel {
  public void sendRedPacket(RedPaperP2pFragment view) {
    // The amount is formatted once and sent in two fields of the request.
    String packetAmountString = AmountUtils.formatAmount(view.amount.get());

    RedPaperActivity owner = view.getRedPaperActivity();
    String peerId = owner.getChatSession().chatlinkid;
    PaySendRedPacketReq req = new PaySendRedPacketReq("1"
        , packetAmountString, peerId, packetAmountString, "1", view.getRemark());
    // Tags the request with the hosting activity, the same way VersionChecker tags its requests
    // before HttpClient.cancel.
    req.setTag(owner);
    req.post(new StringCallback<PaySendRedPacketResp>() {
      @Override
      public void onSuccess(PaySendRedPacketResp resp) {
        startPay(RedPacketViewModel.this, resp, view);
      }

      @Override
      public void onFailure(String errMsg) {
        ToastUtil.showError(errMsg);
      }
    });
  }

  /**
   * Static bridge that only forwards to startWalletPay on the given view model.
   */
  public static void startPay(RedPacketViewModel viewModel, PaySendRedPacketResp model, RedPaperP2pFragment view) {
    viewModel.startWalletPay(model, view);
  }

  public final void startWalletPay(PaySendRedPacketResp model, RedPaperP2pFragment view) {
    String walletOrderId = model.getWalletOrderId();
    String walletVerifyToken = model.getWalletVerifyToken();
    String walletVerifyColumn = model.getWalletVerifyColumn();

    WalletPay pay = WalletPay.Companion.getInstance();

    // The SDK singleton is initialised with the activity and its callback replaced before evoke,
    // so each payment reports to the current fragment.
    pay.init(view.getRedPaperActivity());
    pay.setWalletPayCallback((action, status, desc) -> {
      // PROCESS counts as done too, so a payment still pending also closes the fragment.
      if ("SUCCESS".equals(status) || "PROCESS".equals(status) ) {
        view.finish();
      } else {
        ToastUtil.showError(desc);
      }
    });

    pay.evoke(walletOrderId, walletVerifyToken, walletVerifyColumn, AuthType.REDPACKET.name());
  }
}
