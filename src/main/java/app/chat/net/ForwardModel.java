/*
 * Builds a ForwardReq from the target, contact and text and tags it with this data source; it only
 * returns the request and does not send it.
 */
package app.chat.net;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ForwardReq;

/** Sends shares and forwards. */
public class ForwardModel extends ApiDataSource {
    public BaseReq<String> submit(String desid, String contactType, String contactId, String htext) {
        BaseReq<String> req = new ForwardReq(desid, contactType, contactId, htext);
        req.setTag(this);
        return req;
    }
}
