/*
 * Writes debug logs under one fixed tag, "wepay", for the wallet SDK.
 */
package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("wepay", msg);
    }
}
