package app.chat.net;

import okhttp3.Response;

/**
 * Callback of a plain GET whose body is text.
 */
public abstract class StringResponseCallback extends ApiSubscriber<String> {
    @Override
    public String parse(Response response) throws Throwable {
        return response.body().string();
    }
}
