package app.chat.net;

import okhttp3.Request;

/**
 * Plain GETs of absolute URLs (files, images, text): no base URL and no envelope.
 */
public final class Downloader {
    private Downloader() {}

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static final class GetRequest {
        private final String url;

        GetRequest(String url) {
            this.url = url;
        }

        public <T> void execute(ApiSubscriber<T> callback) {
            callback.onStart(null);
            HttpClient.enqueue(new Request.Builder().url(url).build(), callback, null);
        }
    }
}
