/*
 * Callback interface that receives the exception from a failed operation.
 */
package app.chat.net;

public interface OnFailureListener {
    void onFailure(Exception e);
}
