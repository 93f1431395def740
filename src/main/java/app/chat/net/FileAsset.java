package app.chat.net;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The JSON config at the given path in the app's assets; a missing asset gives an empty config.
 */
public class FileAsset extends StreamAsset {

    public FileAsset(Context context, String assetPath) {
        super(open(context, assetPath));
    }

    private static InputStream open(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new ByteArrayInputStream(readAll(in));
        } catch (IOException e) {
            DebugLog.errorTagged("FileAsset", "open " + assetPath + ": " + e);
            return new ByteArrayInputStream(new byte[0]);
        }
    }
}
