package app.chat.net;

import android.view.SurfaceView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Plays one video URL with ExoPlayer on the screen's surface, following the screen's life.
 */
public class VideoPlayerPresenter extends BasePresenter<Object, VideoView> {

    private ExoPlayer player;

    public VideoPlayerPresenter(VideoView view) {
        super(null, view);
    }

    public void setUp(SurfaceView playerView, String url) {
        player = new ExoPlayer.Builder(getView().getHostActivity()).build();
        player.setVideoSurfaceView(playerView);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void resume() {
        if (player != null) player.play();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        detach();
    }

    /** True when Back was used up here; the plain player has no state that Back leaves. */
    public boolean handleBackPressed() {
        return false;
    }
}
