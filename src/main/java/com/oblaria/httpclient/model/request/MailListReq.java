/*
 * Builds the mailList request; type and keyword are optional, and each is left out of the form
 * when null.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.MailListResp;

public class MailListReq extends BaseReq<MailListResp> {
    public MailListReq(String type, String keyword) {
        super("mailList");
        param("type", type);
        param("keyword", keyword);
    }
}
