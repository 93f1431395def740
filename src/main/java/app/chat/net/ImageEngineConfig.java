package app.chat.net;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The image loader the album is given. */
public final class ImageEngineConfig {
    private static final ImageEngine ENGINE = new ImageEngine() {
    };

    private ImageEngineConfig() {}

    public static ImageEngine getEngine() {
        return ENGINE;
    }
}
