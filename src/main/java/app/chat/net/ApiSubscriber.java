package app.chat.net;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

/**
 * Callback of one HTTP call. Every hook runs on the main thread: onStart, then onSuccess,
 * onCacheSuccess or onError, then onFinish. parse runs on the worker thread.
 */
@SuppressWarnings("rawtypes")
public abstract class ApiSubscriber<T> implements ResponseParser<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(DownloadResponse<T> response);

    public void onCacheSuccess(DownloadResponse<T> response) {
    }

    public void onError(DownloadResponse<T> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** The JSON body as T, T being read from the subclass's type arguments. */
    @Override
    public T parse(Response response) throws Throwable {
        java.lang.reflect.Type type = TypeToken.of(getClass()).resolveType(ApiSubscriber.class.getTypeParameters()[0]).getType();
        return new Gson().fromJson(response.body().string(), type);
    }
}
