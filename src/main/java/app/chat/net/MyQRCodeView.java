/*
 * Callbacks MyQRCodePresenter makes on the screen. showQRCode may receive null when the code text
 * cannot be encoded.
 */
package app.chat.net;

import android.graphics.Bitmap;

import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

/**
 * The my-QR-code screen as its presenter sees it.
 */
public interface MyQRCodeView extends BaseView {

    void showUserInfo(UserCurrResp currResp);

    void onInviteCodeChanged(ChangeInviteCodeResp changeInviteCodeResp);

    void showQRCode(Bitmap bitmap);
}
