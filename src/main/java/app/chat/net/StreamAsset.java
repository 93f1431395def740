/*
 * Reads a whole stream into a JSON object and answers slash-separated path lookups against it.
 */
package app.chat.net;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A JSON config read whole from a stream; an unreadable stream gives an empty config.
 */
public class StreamAsset implements AssetSource {
    public JSONObject json = new JSONObject();

    /**
     * Any read or parse failure is logged and leaves json as the empty object set above, so every
     * lookup then returns null. The stream is not closed here.
     */
    public StreamAsset(InputStream inputStream) {
        try {
            json = new JSONObject(new String(readAll(inputStream), "UTF-8"));
        } catch (Exception e) {
            DebugLog.errorTagged("StreamAsset", "read config: " + e);
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; an empty stream gives an empty array.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String get(String path, String locale) {
        Object node = json;
        // Empty segments are skipped, so "/a//b/" and "a/b" find the same value. The locale
        // argument is not used.
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        // A missing key, an object node, or a path that runs through a non-object gives null. Any
        // other value is returned in string form, e.g. 3 gives "3".
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }
}
