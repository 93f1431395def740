/*
 * Joins java.util.concurrent.Future and LoadTarget over one result type R.
 */
package app.chat.net;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, LoadTarget<R> {
}
