/*
 * A plain holder of the parsed reply envelope; each getter returns its field as parsed, with no
 * checks or defaults.
 */
package com.oblaria.httpclient.model;

/**
 * The server's envelope: {"ok":true|false,"msg":"…","data":…}.
 */
public class BaseResp<T> {
    public boolean ok;
    public String msg;
    public T data;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
