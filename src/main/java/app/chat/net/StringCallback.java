package app.chat.net;

import com.oblaria.httpclient.model.BaseResp;

/**
 * Callback of an API request: unwraps the envelope. ok → onSuccess(data) → onResult(data);
 * not ok or a failed call → onFailure(message) → onError(message).
 */
public abstract class StringCallback<T> extends ApiSubscriber<BaseResp<T>> {

    @Override
    public void onSuccess(DownloadResponse<BaseResp<T>> response) {
        BaseResp<T> body = response.body();
        if (body != null && body.isOk()) {
            onSuccess(body.getData());
        } else {
            onFailure(body == null ? null : body.getMsg());
        }
    }

    @Override
    public void onError(DownloadResponse<BaseResp<T>> response) {
        Throwable e = response.getException();
        onFailure(e == null ? null : e.getMessage());
    }

    public void onSuccess(T data) {
        onResult(data);
    }

    public void onResult(T result) {
    }

    public void onFailure(String msg) {
        onError(msg);
    }

    public void onError(String msg) {
    }
}
