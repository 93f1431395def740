/*
 * Builds the sysVersion request that sends the given version string; the reply's data is read as a
 * SysVersionResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.response.SysVersionResp;

public class SysVersionReq extends BaseReq<SysVersionResp> {
    public SysVersionReq(String version) {
        super("sysVersion");
        param("version", version);
    }
}
