/*
 * Robolectric tests of AssetPathLoader: how it normalizes slash-separated paths, and how it looks
 * up values by path in a loaded JSON document. The second test feeds JSON through a stream that
 * records being closed. It then checks scalar lookups and lookups that stop at an object or run
 * past a scalar. It also checks a loader whose asset never loaded.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AssetPathLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void normalisesLeadingSlashes() {
        assertEquals("/a/b", AssetPathLoader.normalizePath("//a/b"));
        assertEquals("/a", AssetPathLoader.normalizePath("a"));
        // Even empty input yields the root path, and repeated leading slashes collapse to one.
        assertEquals("/", AssetPathLoader.normalizePath(""));
    }

    @Test
    public void readsValuesByPathFromAStreamOnceAndClosesIt() {
        boolean[] closed = {false};
        byte[] json = "{\"client\":{\"app_id\":\"123\",\"port\":8080},\"region\":\"cn\"}".getBytes(StandardCharsets.UTF_8);
        AssetPathLoader loader = new AssetPathLoader(context, "missing.json");
        loader.load(new FilterInputStream(new ByteArrayInputStream(json)) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        });
        assertEquals("123", loader.open("client/app_id"));
        // The stream is already closed after load and the first lookup, so later lookups run from
        // what was read once.
        assertTrue(closed[0]);
        assertEquals("8080", loader.open("//client/port"));
        assertEquals("cn", loader.open("/region"));
        assertNull(loader.open("/client/none"));
        assertNull(loader.open("/client"));
        assertNull(loader.open("/region/x"));

        assertNull(new AssetPathLoader(context, "missing.json").open("/client/app_id"));
    }
}
