/*
 * Builds the groupSendList request for one page; pageNumber is passed as text, and a null leaves
 * the field out.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.GroupSendListResp;

public class GroupSendListReq extends BaseReq<GroupSendListResp> {
    public GroupSendListReq(String pageNumber) {
        super("groupSendList");
        param("pageNumber", pageNumber);
    }
}
