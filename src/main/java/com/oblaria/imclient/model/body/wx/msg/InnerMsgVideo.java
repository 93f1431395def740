/*
 * Video body of a chat message: its URL and a cover URL.
 */
package com.oblaria.imclient.model.body.wx.msg;

public class InnerMsgVideo {
    public String url;
    public String coverurl;
}
