package com.oblaria.imclient.model.body.wx;

/**
 * A page of a one-to-one chat's history.
 */
public class WxFriendMsgResp {
}
