/*
 * Checks that MessageHandler turns queued messages into Listener calls in the order they were
 * posted, with a progress value taken from the message's first int argument. The listener appends
 * one label per call to a list. The list is compared with the expected sequence only after the
 * main looper has run every message.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    @Test
    public void dispatchesStartProgressAndStop() {
        List<String> events = new ArrayList<>();
        MessageHandler.Listener listener = new MessageHandler.Listener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onProgress(int progress) {
                events.add("progress " + progress);
            }
        };
        MessageHandler handler = new MessageHandler(listener);
        handler.sendEmptyMessage(MessageHandler.ON_START);
        handler.obtainMessage(MessageHandler.PROGRESS, 42, 0).sendToTarget();
        // The what value 0x1 adds nothing to the expected list, so the handler must pass this
        // message by without calling the listener.
        handler.sendEmptyMessage(0x1);
        handler.sendEmptyMessage(MessageHandler.ON_STOP);
        // Robolectric's paused main looper holds all four messages until this idle runs them in
        // order; without it the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "progress 42", "stop"), events);
    }
}
