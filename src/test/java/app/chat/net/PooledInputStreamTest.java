/*
 * Checks that PooledInputStream catches a read failure instead of throwing, keeps the exception
 * for later inspection, and that recycle clears that state so the next obtain hands back the same
 * instance wrapping a new stream.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PooledInputStreamTest {

    @Test
    public void recordsReadErrorsAndResetsOnRecycle() {
        IOException broken = new IOException("broken");
        PooledInputStream stream = PooledInputStream.obtain(new InputStream() {
            @Override
            public int read() throws IOException {
                throw broken;
            }
        });
        // The wrapped read throws, yet the wrapper reports end of stream, and getIoException
        // returns the exact exception that was thrown.
        assertEquals(-1, stream.read());
        assertSame(broken, stream.getIoException());

        stream.recycle();
        PooledInputStream reused = PooledInputStream.obtain(new ByteArrayInputStream(new byte[] {7}));
        // Getting the same object back shows that obtain reuses the recycled instance; its stored
        // exception must be cleared, and reaching a normal end of stream must not set one.
        assertSame(stream, reused);
        assertNull(reused.getIoException());
        assertEquals(7, reused.read());
        assertEquals(-1, reused.read());
        assertNull(reused.getIoException());
    }
}
