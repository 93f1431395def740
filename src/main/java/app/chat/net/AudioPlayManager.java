package app.chat.net;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Plays one voice message at a time. Playing the message that is playing stops it; a row bound
 * again gets the current state of its message.
 */
public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer player;

    private String playingMsgId;

    private PlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void play(PlayListener listener, String url, String msgId) {
        boolean same = playingMsgId != null && TextUtils.equals(playingMsgId, msgId);
        stop();
        if (same) {
            return;
        }
        this.listener = listener;
        playingMsgId = msgId;
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            listener.onPlayStart();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    /**
     * Hands the playing state of msgId to a freshly bound row.
     */
    public void bindListener(PlayListener listener, String msgId) {
        if (playingMsgId != null && TextUtils.equals(playingMsgId, msgId)) {
            this.listener = listener;
            listener.onPlayStart();
        } else {
            listener.onPlayStop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingMsgId = null;
        if (listener != null) {
            PlayListener stopped = listener;
            listener = null;
            stopped.onPlayStop();
        }
    }

    public interface PlayListener {
        void onPlayStart();

        void onPlayStop();
    }
}
