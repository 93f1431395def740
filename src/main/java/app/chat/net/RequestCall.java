/*
 * Request that runs either synchronously through execute or asynchronously through enqueue.
 */
package app.chat.net;

public interface RequestCall<T> {
    DownloadResponse<T> execute() throws Exception;

    void enqueue(ApiSubscriber<T> callback);
}
