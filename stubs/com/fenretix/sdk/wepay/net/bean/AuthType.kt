// Stand-in for the wallet payment SDK's AuthType (an outside payment service, not served by any
// registry here): the kind of payment handed to WalletPay.evoke.
package com.fenretix.sdk.wepay.net.bean

enum class AuthType {
    REDPACKET
}
