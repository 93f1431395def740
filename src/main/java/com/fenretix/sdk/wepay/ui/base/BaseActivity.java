package com.fenretix.sdk.wepay.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.net.LoadingDialogHelper;

/**
 * Base of the wallet SDK's screens, with a loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void showLoadingDialog() {
        LoadingDialogHelper.showNotCancelable(this, null);
    }

    public void hideLoadingDialog() {
        LoadingDialogHelper.dismiss();
    }
}
