// Stand-in for the wallet payment SDK's WalletPay (an outside payment service, not served by any
// registry here). Payment is not rebuilt: a payment opens the SDK's face check (FaceAuthActivity), and
// its validation answers unpaid, through the callback, on the main thread.
package com.fenretix.sdk.wepay.interfaces

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenretix.sdk.wepay.ui.activity.FaceAuthActivity

fun interface WalletPayCallback {
    fun onResult(action: String?, status: String?, desc: String?)
}

class WalletPay private constructor() {
    private var callback: WalletPayCallback? = null
    private var context: Context? = null

    fun init(context: Context?) {
        this.context = context
    }

    fun setWalletPayCallback(callback: WalletPayCallback?) {
        this.callback = callback
    }

    fun evoke(orderId: String?, token: String?, column: String?, authType: String?) {
        val ctx = context ?: return answerUnpaid(authType)
        ctx.startActivity(FaceAuthActivity.intent(ctx, token, column, authType))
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
