/*
 * Callback interface that receives an operation's result, typed by TResult.
 */
package app.chat.net;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
