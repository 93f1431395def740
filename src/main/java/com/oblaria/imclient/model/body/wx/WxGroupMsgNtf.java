package com.oblaria.imclient.model.body.wx;

/**
 * A new group message pushed to the group's connected members, the sender included.
 */
public class WxGroupMsgNtf extends WxGroupMsgResp.DataBean {
    public String chatlinkid;
}
