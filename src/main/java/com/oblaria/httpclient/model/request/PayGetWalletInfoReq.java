/*
 * Builds the wallet info request, whose path is payWalletInfo; it has no fields.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.PayGetWalletInfoResp;

public class PayGetWalletInfoReq extends BaseReq<PayGetWalletInfoResp> {
    public PayGetWalletInfoReq() {
        super("payWalletInfo");
    }
}
