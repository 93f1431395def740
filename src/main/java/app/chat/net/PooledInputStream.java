/*
 * Lets callers reuse wrapper streams. obtain takes an instance from the shared POOL, or makes a
 * new one, and points it at the given stream; recycle clears it and puts it back. While wrapped,
 * the read and skip calls report failure only through their return value and getIoException,
 * whereas reset, available and close still throw. The instance must not be used after recycle,
 * since wrapped is then null.
 */
package app.chat.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

// Wraps a stream and records read errors instead of throwing them; instances are pooled.
public class PooledInputStream extends InputStream {

    public static final Queue<PooledInputStream> POOL = QueueUtils.createQueue(0);

    public InputStream wrapped;
    public IOException ioException;

    @NonNull
    public static PooledInputStream obtain(@NonNull InputStream toWrap) {
        PooledInputStream result;
        // POOL is shared by all threads, so each poll and offer locks on the queue itself.
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }

        result.setWrapped(toWrap);
        return result;
    }


    public void setWrapped(@NonNull InputStream wrapped) {
        this.wrapped = wrapped;
    }

    @Nullable
    public IOException getIoException() {
        return ioException;
    }


    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            ioException = e;
            // A return of -1 looks the same as end of stream, so after a read returns -1 the
            // caller checks getIoException to tell the two apart.
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            ioException = e;
            return 0;
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }


    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            ioException = e;
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            ioException = e;
            return -1;
        }
    }

    /**
     * Recycling does not close the wrapped stream.
     */
    public void recycle() {
        ioException = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
