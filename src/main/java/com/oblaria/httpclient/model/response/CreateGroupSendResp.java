/*
 * Reply data of createGroupSend: the chatlinkid of the group-send chat.
 */
package com.oblaria.httpclient.model.response;

public class CreateGroupSendResp {
    public String chatlinkid;
}
