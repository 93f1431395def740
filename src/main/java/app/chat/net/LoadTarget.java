package app.chat.net;

/**
 * Something a load of R can be delivered to.
 */
public interface LoadTarget<R> {
}
