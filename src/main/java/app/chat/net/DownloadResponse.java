/*
 * Holds the outcome of a download request: the parsed body or the error, plus the raw OkHttp call
 * and response. The success and error factories fill the fields through the setters. Whether the
 * result counts as successful is decided by isSuccessful from the error field alone.
 */
package app.chat.net;

import okhttp3.Call;
import okhttp3.Response;

public final class DownloadResponse<T> {
    public T body;
    public Throwable error;
    public Call rawCall;
    public Response rawResponse;

    public static <T> DownloadResponse<T> success(boolean successful, T body, Call rawCall, Response rawResponse) {
        DownloadResponse<T> response = new DownloadResponse<>();
        response.setSuccessful(successful);
        response.setBody(body);
        response.setRawCall(rawCall);
        response.setRawResponse(rawResponse);
        return response;
    }

    public static <T> DownloadResponse<T> error(boolean successful, Call rawCall, Response rawResponse, Throwable error) {
        DownloadResponse<T> response = new DownloadResponse<>();
        response.setSuccessful(successful);
        response.setRawCall(rawCall);
        response.setRawResponse(rawResponse);
        response.setError(error);
        return response;
    }

    public T getBody() {
        return body;
    }

    public T body() {
        return body;
    }

    /**
     * Returns -1 when no raw response is attached.
     */
    public int getCode() {
        return (null == rawResponse) ? -1 : rawResponse.code();
    }

    public Throwable getError() {
        return error;
    }

    public Throwable getException() {
        return error;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public Response getRawResponse() {
        return rawResponse;
    }

    /**
     * Success means only that error is null, so a result built by error(...) with a null throwable
     * still reports success.
     */
    public boolean isSuccessful() {
        return (null == error);
    }

    /**
     * Returns null when no raw response is attached.
     */
    public String getMessage() {
        return (null == rawResponse) ? null : rawResponse.message();
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setRawCall(Call rawCall) {
        this.rawCall = rawCall;
    }

    public void setRawResponse(Response rawResponse) {
        this.rawResponse = rawResponse;
    }

    public void setSuccessful(boolean successful) {
    }
}
