/*
 * Builds the forward request from four form fields. Any argument passed as null is left out, and
 * data is read as a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;

public class ForwardReq extends BaseReq<String> {
    public ForwardReq(String desid, String contactType, String contactId, String htext) {
        super("forward");
        param("desid", desid);
        param("contacttype", contactType);
        param("contactid", contactId);
        param("htext", htext);
    }
}
