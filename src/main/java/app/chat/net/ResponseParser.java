/*
 * Turns an OkHttp Response into a typed result; parse may throw anything.
 */
package app.chat.net;

import okhttp3.Response;

public interface ResponseParser<T> {
  T parse(Response response) throws Throwable;
}
