/*
 * Builds the unreadCount request for a uid; data is read as an Integer.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;

public class UnreadCountReq extends BaseReq<Integer> {
    public UnreadCountReq(int uid) {
        super("unreadCount");
        param("uid", String.valueOf(uid));
    }
}
