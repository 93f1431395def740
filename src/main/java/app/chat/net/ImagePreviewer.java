package app.chat.net;

/** The app's image viewer: message image paths are resolved against the server. */
public class ImagePreviewer extends ImageViewerHelper {
    private static final ImagePreviewer INSTANCE = new ImagePreviewer();

    public static ImagePreviewer getInstance() {
        return INSTANCE;
    }

    @Override
    public String resolveImageUrl(String url) {
        return FileUrlUtils.getFullUrl(url);
    }
}
