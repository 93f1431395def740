/*
 * Runs a ZXing camera scanning screen and hands the scanning work to a QRCodeDecoderPresenter. The
 * activity itself only exposes its scanner view, tip text and top view through the
 * QRCodeDecoderView getters, and forwards its start, stop, activity-result and destroy callbacks
 * to the presenter. The title bar's right action is also passed to the presenter, while the "my QR
 * code" button opens MyQRCodeActivity. Every lifecycle forward dereferences presenter, so onCreate
 * must assign it before any of them run.
 */
package com.oblaria.qrcode.feature.qrcode_decoder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.oblaria.qrcode.R;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;

import app.chat.net.BaseBindingActivity;
import app.chat.net.BaseView;
import app.chat.net.ClickUtils;
import app.chat.net.QRCodeDecoderBinding;
import app.chat.net.QRCodeDecoderPresenter;
import app.chat.net.QRCodeDecoderView;
import app.chat.net.ClickCallback;

public class QRCodeDecoderActivity extends BaseBindingActivity<QRCodeDecoderBinding> implements QRCodeDecoderView {

    /**
     * Static accessor so the anonymous title-bar listener can reach the presenter field.
     */
    public static QRCodeDecoderPresenter getPresenter(QRCodeDecoderActivity activity) {
        return activity.presenter;
    }

    public QRCodeDecoderPresenter presenter;

    /**
     * Goes through the presenter's pre-start check, and the activity opens only if that check runs
     * the callback; launch skips the check.
     */
    public static void start(Context context) {
        QRCodeDecoderPresenter.checkBeforeStart(() -> {
            launch(context);
        });
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context,QRCodeDecoderActivity.class));
    }

    @Override
    public View getTopView() {
        return binding.layoutTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_decoder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built and then attached to this view before initView listeners or
        // onStart can use it.
        presenter = new QRCodeDecoderPresenter(this);
        presenter.attach(this);
    }

    @Override
    public Integer getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public Integer getStatusBarAlpha() {
        return 0;
    }

    private void onMyQrCodeClick(View view){
        if(ClickUtils.isValidClick(view)){
            MyQRCodeActivity.launch(this);
        }
    }

    @Override
    public void initView() {
        binding.titleBar.getTvRight().setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                QRCodeDecoderPresenter presenter = getPresenter(QRCodeDecoderActivity.this);
                BaseView view = QRCodeDecoderActivity.this;
                // The returned activity is discarded.
                view.getActivity();
                presenter.onTitleRightClick(view);
            }
        });
        binding.btnMyQrCode.setOnClickListener(this::onMyQrCodeClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // Stop and destroy notify the presenter before the superclass, the reverse of the order
        // used in onStart.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public ZXingView getZXingView() {
        return binding.zxingView;
    }

    @Override
    public TextView getTipView() {
        return binding.tvTip;
    }
}
