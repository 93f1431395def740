package com.oblaria.httpclient.model;

import app.chat.net.HttpClient;
import app.chat.net.StringCallback;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.base.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An API request: a path under the server's base URL and its form fields; T is the envelope's data.
 */
public class BaseReq<T> extends Request<BaseResp<T>, BaseReq<T>> {
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String filePath;
    private boolean get;
    private Object tag;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    protected BaseReq(String path) {
        this.path = path;
    }

    /** Null values are left out. */
    protected void param(String key, String value) {
        if (value != null) params.put(key, value);
    }

    /** Sends the file as the multipart part "file"; null sends none. */
    protected void file(String filePath) {
        this.filePath = filePath;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isGet() {
        return get;
    }

    public void execute(StringCallback<T> callback) {
        post(callback);
    }

    public void get(StringCallback<T> callback) {
        get = true;
        HttpClient.send(this, callback);
    }

    public void post(StringCallback<T> callback) {
        get = false;
        HttpClient.send(this, callback);
    }
}
