/*
 * Runs the liveness capture as a child activity, then shows ResultFragment in the content area.
 * intent carries the token and the two business codes as extras. onActivityResult does not look at
 * the request code, result code or data, so the fragment is added after any result, a cancelled
 * capture included.
 */
package com.fenretix.sdk.wepay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenretix.sdk.wepay.ui.base.BaseActivity;
import com.fenretix.sdk.wepay.ui.fragment.ResultFragment;
import com.sensetime.liveness.silent.SilentLivenessActivity;

/**
 * The face check a payment asks for: takes a liveness picture, then shows ResultFragment, which
 * uploads it.
 */
public class FaceAuthActivity extends BaseActivity {

    public static Intent intent(Context context, String tokenId, String currentBusinessCode, String businessCode) {
        return new Intent(context, FaceAuthActivity.class).putExtra("tokenId", tokenId)
                .putExtra("currentBusinessCode", currentBusinessCode).putExtra("businessCode", businessCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches the capture only on a fresh start. After recreation the capture or the fragment
        // is already under way, so it is not launched a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, SilentLivenessActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds the fragment only once. If one already fills the content area, for example after
        // being restored by recreation, it is kept as is.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ResultFragment()).commit();
        }
    }
}
