/*
 * Classifies a path by the MIME type Android maps to its last extension, lower-cased first. A path
 * without a dot maps to no type.
 */
package app.chat.net;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** Tells pictures from videos by a picked file's extension. */
public final class MediaTypeChecker {
    private MediaTypeChecker() {}

    public static boolean isGif(String path) {
        return "image/gif".equals(mimeType(path));
    }

    public static boolean isImage(String path) {
        String type = mimeType(path);
        // A .gif path returns false here but true from isGif, so callers can handle animated
        // images separately.
        return type != null && type.startsWith("image/") && !isGif(path);
    }

    private static String mimeType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
