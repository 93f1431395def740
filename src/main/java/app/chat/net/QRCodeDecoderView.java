package app.chat.net;

import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The scanner screen as its presenter sees it.
 */
public interface QRCodeDecoderView extends BaseView {

    ZXingView getZXingView();

    TextView getTipView();
}
