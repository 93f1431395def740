/*
 * Opens one stream lazily through the subclass's openStream and keeps it until close, so repeated
 * getStream calls share the same stream.
 */
package app.chat.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a stream once on demand and closes it afterwards.
 */
public abstract class StreamLoader {
    public final Context context;
    public InputStream stream;

    public StreamLoader(Context context) {
        this.context = context;
    }

    public abstract InputStream openStream(Context context);

    /**
     * If openStream returns null, the next call tries to open the stream again.
     */
    public InputStream getStream() {
        if (stream == null) {
            stream = openStream(context);
        }
        return stream;
    }

    /**
     * A close failure is only logged. The field is cleared either way, so a later getStream opens
     * a fresh stream.
     */
    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                DebugLog.errorTagged("StreamLoader", "close: " + e);
            }
            stream = null;
        }
    }
}
