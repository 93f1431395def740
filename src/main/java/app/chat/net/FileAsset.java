package app.chat.net;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The JSON config at the given path in the app's assets; a missing asset gives an empty config.
 */
public class FileAsset extends StreamAsset {

    public FileAsset(Context context, String assetDir) {
        super(open(context, assetDir));
    }

    private static InputStream open(Context context, String assetDir) {
        try (InputStream in = context.getAssets().open(assetDir)) {
            return new ByteArrayInputStream(readAll(in));
        } catch (IOException e) {
            DebugLog.errorTagged("FileAsset", "open " + assetDir + ": " + e);
            return new ByteArrayInputStream(new byte[0]);
        }
    }
}
