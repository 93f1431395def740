/*
 * Turns Handler messages into calls on a Listener: the what code picks onStart, onStop or
 * onProgress, and arg1 carries the progress value; other codes are ignored.
 */
package app.chat.net;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

    public static final int PROGRESS = 0x2;
    public static final int ON_START = 0x10;
    public static final int ON_STOP = 0x8;

    public interface Listener {

        void onStart();

        void onStop();

        void onProgress(int progress);
    }

    /**
     * Held weakly so the handler does not keep the listener alive; once it is collected, every
     * message is dropped.
     */
    public final WeakReference<Listener> listener;

    public MessageHandler(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ON_START:
                if (listener.get() != null) {
                    listener.get().onStart();
                }
                break;
            case ON_STOP:
                if (listener.get() != null) {
                    listener.get().onStop();
                }
                break;
            case PROGRESS:
                if (listener.get() != null) {
                    // The sender must put the progress in arg1; arg2 and obj are not read.
                    listener.get().onProgress(msg.arg1);
                }
                break;
        }
    }
}
