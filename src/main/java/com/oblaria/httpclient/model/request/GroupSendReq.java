/*
 * Builds the groupSend request to the receivers in uids within one chat link. contenttype takes
 * one of the CONTENT_TYPE_* codes below, and data is read as a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;

public class GroupSendReq extends BaseReq<String> {
    /** Content types, the same codes the server echoes in GroupSendMsg.contenttype. */
    public static final String CONTENT_TYPE_TEXT = "1";
    public static final String CONTENT_TYPE_FILE = "2";
    public static final String CONTENT_TYPE_AUDIO = "3";
    public static final String CONTENT_TYPE_VIDEO = "4";
    public static final String CONTENT_TYPE_IMG = "5";

    public GroupSendReq(String chatlinkid, String uids, String contenttype, String content, String filePath) {
        super("groupSend");
        param("chatlinkid", chatlinkid);
        param("uids", uids);
        param("contenttype", contenttype);
        param("content", content);
        // A null filePath sends no file, and null string fields are left out of the form.
        file(filePath);
    }
}
