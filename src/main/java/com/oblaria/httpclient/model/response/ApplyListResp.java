package com.oblaria.httpclient.model.response;

/** The friend-apply list; passed through whole. */
public class ApplyListResp {
}
