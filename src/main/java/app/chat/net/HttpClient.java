/*
 * Builds OkHttp requests from BaseReq objects, runs them on NetClient's shared client and reports
 * back to an ApiSubscriber on the main thread. send chooses a GET with query parameters, a
 * multipart POST when a file path is set, or a form POST otherwise, and then hands the request to
 * enqueue. enqueue parses the body through the subscriber. For cacheable requests it also stores
 * the text in the http_cache preferences, so a later failure can be answered from it. Each outcome
 * ends in deliver, which calls one result callback and then onFinish.
 */
package app.chat.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.oblaria.httpclient.model.BaseReq;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's API requests (and plain GETs) on NetClient's client and answers on the main
 * thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class HttpClient {
    private HttpClient() {}

    // The tag is set before sending because Request.Builder takes it from req.getTag(), and
    // cancel(tag) matches calls by that tag.
    public static void request(Object tag, BaseReq<?> req, ApiSubscriber<?> callback) {
        req.setTag(tag);
        send(req, callback);
    }

    /** POST form (multipart with a file) or GET query to the base URL + the request's path. */
    public static void send(BaseReq<?> req, ApiSubscriber<?> callback) {
        ((ApiSubscriber) callback).onStart(req);
        String base = ServerConfig.getBaseUrl();
        // A trailing slash is added when missing so that resolve appends the path. Without it, a
        // base ending in /api resolved against a relative path would drop the api segment.
        HttpUrl url = HttpUrl.get(base.endsWith("/") ? base : base + "/").resolve(req.getPath());
        Map<String, String> params = req.getParams();
        Request.Builder builder = new Request.Builder().tag(req.getTag());
        // A GET carries the params in the query string; both POST branches send them in the body.
        if (req.isGet()) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) query.addQueryParameter(e.getKey(), e.getValue());
            builder.url(query.build()).get();
        } else if (req.getFilePath() != null) {
            File file = new File(req.getFilePath());
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
            // The file goes last, under the form field name file, typed application/octet-stream
            // whatever its real content.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            builder.url(url).post(body.build());
        } else {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
            builder.url(url).post(body.build());
        }
        // The key is the URL without its query plus the params in a TreeMap, which sorts by key,
        // so the same params in any order give the same key. NO_CACHE yields null, which turns
        // caching off for this call.
        String cacheKey = req.getCacheMode() == CacheMode.NO_CACHE ? null : url + "?" + new TreeMap<>(params);
        enqueue(builder.build(), callback, cacheKey);
    }

    /** Cancels queued and running calls with this tag; their callbacks get onError, then onFinish. */
    public static void cancel(Object tag) {
        // A null tag matches nothing, so the method returns at once.
        if (tag == null) return;
        okhttp3.Dispatcher dispatcher = NetClient.getInstance().getClient().dispatcher();
        // Both lists are checked because a call is either still waiting for a dispatcher slot or
        // already running.
        for (Call call : dispatcher.queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : dispatcher.runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    // A Handler bound to the main looper runs the task on the UI thread, whatever thread posted
    // it.
    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Runs the call; with a cache key the text body is kept, and given back through onCacheSuccess
     * when a later call with the same key fails.
     */
    static void enqueue(Request request, ApiSubscriber callback, String cacheKey) {
        NetClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status becomes an IOException, so it takes the same fail path as a
                    // network error, including the cache fallback.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + r.message());
                    Response parsed = r;
                    if (cacheKey != null) {
                        ResponseBody raw = r.body();
                        // string() consumes the body. A fresh body is therefore built from the
                        // text for parse, and that same text is what gets cached.
                        String text = raw.string();
                        parsed = r.newBuilder().body(ResponseBody.create(raw.contentType(), text)).build();
                        Object body = callback.parse(parsed);
                        // The text is stored only after parse returns. A body that fails to parse
                        // is never cached and reaches fail instead.
                        cache().edit().putString(cacheKey, text).apply();
                        deliver(callback, body, call, r, null, false);
                    } else {
                        // Without caching, the body stream is handed to parse unread.
                        deliver(callback, callback.parse(parsed), call, r, null, false);
                    }
                } catch (Throwable e) {
                    // Both HTTP-status errors and parse errors land here, as well as any other
                    // throwable from the block above.
                    fail(call, response, e);
                }
            }

            private void fail(Call call, Response response, Throwable e) {
                // Only cacheable requests look up stored text, using the same key that a
                // successful call wrote.
                String cached = cacheKey == null ? null : cache().getString(cacheKey, null);
                if (cached != null) {
                    try {
                        // A synthetic 200 response wrapped around the stored text lets the
                        // subscriber's usual parse run on it.
                        Response fake = new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1)
                                .code(200).message("cache").body(ResponseBody.create(null, cached)).build();
                        deliver(callback, callback.parse(fake), call, response, null, true);
                        return;
                    } catch (Throwable ignored) {
                        // an unreadable cache counts as none
                    }
                }
                // With no usable cache the original error is reported. The response is null when
                // the failure came from onFailure.
                deliver(callback, null, call, response, e, false);
            }
        });
    }

    // One of the three result callbacks runs, followed by onFinish, all in a single main-thread
    // task, so their order is fixed.
    private static void deliver(ApiSubscriber callback, Object body, Call call, Response response, Throwable error, boolean fromCache) {
        runOnMain(() -> {
            if (error != null) {
                callback.onError(DownloadResponse.error(false, call, response, error));
            } else if (fromCache) {
                callback.onCacheSuccess(DownloadResponse.success(true, body, call, response));
            } else {
                callback.onSuccess(DownloadResponse.success(false, body, call, response));
            }
            callback.onFinish();
        });
    }

    private static SharedPreferences cache() {
        // A private preferences file maps each cache key to the raw response text last stored for
        // it.
        return AppContextProvider.getApp().getSharedPreferences("http_cache", Context.MODE_PRIVATE);
    }
}
