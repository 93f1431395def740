/*
 * Reply data of changeInviteCode, holding the invitecode string behind a getter.
 */
package com.oblaria.httpclient.model.response;

public class ChangeInviteCodeResp {
    public String invitecode;

    public String getInvitecode() {
        return invitecode;
    }
}
