package com.oblaria.httpclient.model.response;
import java.util.List;
/** The gateway list: base URLs of the server lines. */
public class DomainResp {
    public List<String> gateway;
}
