package app.chat.net;

import java.io.File;

/**
 * The app's own storage folder: on external storage when there is one, else internal.
 */
public final class PathUtil {
    private PathUtil() {}

    public static String getRootPath() {
        File dir = AppContextProvider.getApp().getExternalFilesDir(null);
        return (dir != null ? dir : AppContextProvider.getApp().getFilesDir()).getPath();
    }
}
