package com.fenretix.sdk.wepay.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * A message with up to two buttons (an empty text leaves its button out); both close it.
 */
public class Alert2ChooseDialog {

    public void showMessage(Activity activity, String message, String left, String right) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (!TextUtils.isEmpty(left)) builder.setNegativeButton(left, null);
        if (!TextUtils.isEmpty(right)) builder.setPositiveButton(right, null);
        builder.show();
    }
}
