package app.chat.net;

/**
 * A loaded config: the string at a '/'-path, or null when there is none.
 */
public interface AssetSource {
    String get(String path, String locale);
}
