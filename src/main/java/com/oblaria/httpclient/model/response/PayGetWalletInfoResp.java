package com.oblaria.httpclient.model.response;

/** Wallet info; its fields are those the wallet screen reads. */
public class PayGetWalletInfoResp {
    /** Balance in yuan, two decimals. */
    public String balance;
}
