/*
 * Builds the addFriend request; the int uid is sent as its decimal string in the uid field.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.AddFriendResp;

public class AddFriendReq extends BaseReq<AddFriendResp> {
    public AddFriendReq(int uid) {
        super("addFriend");
        param("uid", String.valueOf(uid));
    }
}
