/*
 * Builds the paySendRedPacket request. All six values travel as strings, amounts included, so
 * their format is up to the caller, and null ones are left out. The field names are lower case, as
 * in singleamount.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.PaySendRedPacketResp;

public class PaySendRedPacketReq extends BaseReq<PaySendRedPacketResp> {
    public PaySendRedPacketReq(String mode, String amount, String chatlinkid, String singleAmount, String num, String remark) {
        super("paySendRedPacket");
        param("mode", mode);
        param("amount", amount);
        param("chatlinkid", chatlinkid);
        param("singleamount", singleAmount);
        param("num", num);
        param("remark", remark);
    }
}
