package app.chat.net;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/** Opens EasyPhotos' album or camera for a chat fragment or an activity. */
public final class AlbumBuilderFactory {
    private AlbumBuilderFactory() {}

    public static AlbumBuilder createAlbumForFragment(BaseChatFragment fragment, boolean showCamera, ImageEngine engine) {
        return AlbumBuilder.createAlbum(fragment, showCamera, engine);
    }

    public static AlbumBuilder createAlbumForActivity(Activity activity, boolean showCamera, ImageEngine engine) {
        return AlbumBuilder.createAlbum(activity, showCamera, engine);
    }

    public static AlbumBuilder createCameraForFragment(BaseChatFragment fragment) {
        return AlbumBuilder.createCamera(fragment);
    }

    public static AlbumBuilder createCameraForActivity(Activity activity) {
        return AlbumBuilder.createCamera(activity);
    }
}
