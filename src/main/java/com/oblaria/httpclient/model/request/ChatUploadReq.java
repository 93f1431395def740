package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;

/** Uploads a picture, video or file into a chat; the server sends it there as a message. */
public class ChatUploadReq extends BaseReq<Object> {
    public ChatUploadReq(String chatlinkid, int ct, String replymid, String filePath) {
        super("chatUpload");
        param("chatlinkid", chatlinkid);
        param("ct", String.valueOf(ct));
        param("replymid", replymid);
        file(filePath);
    }
}
