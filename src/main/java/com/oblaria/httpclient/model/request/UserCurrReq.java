/*
 * Builds the userCurr request with no fields; data is read as a UserCurrResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.UserCurrResp;

public class UserCurrReq extends BaseReq<UserCurrResp> {
    public UserCurrReq() {
        super("userCurr");
    }
}
