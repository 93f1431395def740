/*
 * Reply data of friendApplyReply; it declares no fields at all.
 */
package com.oblaria.httpclient.model.response;

public class FriendApplyResp {
}
