/*
 * Builds the userInfo request for one uid, given as a string; a null uid sends no field.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

public class UserInfoReq extends BaseReq<UserInfoResp> {
    public UserInfoReq(String uid) {
        super("userInfo");
        param("uid", uid);
    }
}
