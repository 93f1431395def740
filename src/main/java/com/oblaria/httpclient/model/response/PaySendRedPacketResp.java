/*
 * Reply data of paySendRedPacket: the wallet order id plus a verify token and verify column, each
 * returned by a plain getter.
 */
package com.oblaria.httpclient.model.response;

public class PaySendRedPacketResp {
    public String walletOrderId;
    public String walletVerifyToken;
    public String walletVerifyColumn;

    public String getWalletOrderId() {
        return walletOrderId;
    }

    public String getWalletVerifyToken() {
        return walletVerifyToken;
    }

    public String getWalletVerifyColumn() {
        return walletVerifyColumn;
    }
}
