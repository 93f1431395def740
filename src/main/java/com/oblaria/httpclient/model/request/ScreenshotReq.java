/*
 * Builds the screenshot request that names its target by totype and toid; data is read as a plain
 * Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;

public class ScreenshotReq extends BaseReq<Object> {
    public ScreenshotReq(String toType, String toId) {
        super("screenshot");
        param("totype", toType);
        param("toid", toId);
    }
}
