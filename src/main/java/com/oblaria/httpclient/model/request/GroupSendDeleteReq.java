/*
 * Builds the groupSendDelete request for one record id; data is read as a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;

public class GroupSendDeleteReq extends BaseReq<String> {
    public GroupSendDeleteReq(String id) {
        super("groupSendDelete");
        param("id", id);
    }
}
