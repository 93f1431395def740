package com.fenretix.sdk.wepay.net.rxjava;

import com.fenretix.sdk.wepay.ui.base.BaseActivity;

import app.chat.net.ToastUtil;
import io.reactivex.functions.Consumer;

/**
 * A failed wallet request: hides the loading dialog and shows the error.
 */
public class FailedFlowable implements Consumer<Throwable> {

    private final BaseActivity activity;

    public FailedFlowable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.hideLoadingDialog();
        ToastUtil.showError(String.valueOf(throwable.getMessage()));
    }
}
