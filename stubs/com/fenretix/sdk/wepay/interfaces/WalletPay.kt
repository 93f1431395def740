// Stand-in for the wallet payment SDK's WalletPay (an outside payment service, not served by any
// registry here). Payment is not rebuilt: every payment and every validation answers unpaid, through
// the callback, on the main thread.
package com.fenretix.sdk.wepay.interfaces

import android.content.Context
import android.os.Handler
import android.os.Looper

fun interface WalletPayCallback {
    fun onResult(action: String?, status: String?, desc: String?)
}

class WalletPay private constructor() {
    private var callback: WalletPayCallback? = null

    /** The stand-in needs no set-up. */
    fun init(context: Context?) {
    }

    fun setWalletPayCallback(callback: WalletPayCallback?) {
        this.callback = callback
    }

    fun evoke(orderId: String?, token: String?, column: String?, authType: String?) {
        answerUnpaid(authType)
    }

    fun validateAndQueryInfo(tokenId: String?, currentBusinessCode: String?, businessCode: String?) {
        answerUnpaid("VALIDATE")
    }

    private fun answerUnpaid(action: String?) {
        val cb = callback ?: return
        Handler(Looper.getMainLooper()).post { cb.onResult(action, "FAIL", "未支付") }
    }

    companion object {
        private val instance = WalletPay()

        fun getInstance(): WalletPay = instance
    }
}
