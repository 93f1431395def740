/*
 * Callback that receives a single string result.
 */
package app.chat.net;

public interface StringCallback2 {

    void onResult(String result);
}
