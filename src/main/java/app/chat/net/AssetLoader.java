package app.chat.net;

import java.io.InputStream;

/**
 * Reads string values of a JSON config by '/'-separated path.
 */
public abstract class AssetLoader {

    public abstract String open(String path);

    public abstract void load(InputStream inputStream);
}
