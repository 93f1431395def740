/*
 * Callback that receives a finished Task so it can read its outcome.
 */
package app.chat.net;

public interface TaskCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
