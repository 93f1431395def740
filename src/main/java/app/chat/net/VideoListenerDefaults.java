/*
 * Static methods that do nothing, one for each VideoRendererEventListener callback shown. Each
 * takes the listener first, followed by that callback's own parameters. Every method ignores all
 * of its arguments and returns nothing, so routing an event to any of them has no effect. A
 * listener that needs an event must handle it in its own code.
 */
package app.chat.net;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoListenerDefaults {

    /**
     * No-op bodies; the counters and other arguments are neither read nor kept.
     */
    public static void $default$onVideoEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters counters) {}

    public static void $default$onVideoDecoderInitialized(VideoRendererEventListener videoRendererEventListener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void $default$onVideoInputFormatChanged(VideoRendererEventListener videoRendererEventListener, Format format) {
    }

    public static void $default$onDroppedFrames(VideoRendererEventListener videoRendererEventListener, int count, long elapsedMs) {
    }

    public static void $default$onVideoSizeChanged(VideoRendererEventListener videoRendererEventListener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void $default$onRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Surface surface) {}

    public static void $default$onVideoDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * Like the rest, this drops the processing offset and frame count without recording them.
     */
    public static void $default$onVideoFrameProcessingOffset(VideoRendererEventListener videoRendererEventListener, long totalProcessingOffsetUs, int frameCount) {
    }

}
