package app.chat.net;

import io.reactivex.functions.Consumer;

/**
 * Takes a request's answer.
 */
public interface ResponseConsumer<T> extends Consumer<T> {
}
