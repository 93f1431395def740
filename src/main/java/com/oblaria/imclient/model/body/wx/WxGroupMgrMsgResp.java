package com.oblaria.imclient.model.body.wx;

import java.util.List;

/** A group's owner and managers, by uid. */
public class WxGroupMgrMsgResp {
    public String chatlinkid;
    public String ownerid;
    public List<String> managerids;

    public String getOwnerId() {
        return ownerid;
    }

    public List<String> getManagerIds() {
        return managerids;
    }
}
