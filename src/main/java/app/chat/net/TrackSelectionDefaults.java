/*
 * Static defaults for two TrackSelection interface methods, taking the selection as an explicit
 * first argument.
 */
package app.chat.net;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

/**
 * TrackSelection 介面方法的默認實現。
 */
public final class TrackSelectionDefaults {

    /** 默認不取消任何 chunk 加載。 */
    public static boolean $default$shouldCancelChunkLoad(
            TrackSelection selection,
            long playbackPositionUs,
            Chunk loadingChunk,
            List queue) {
        // No loading chunk is cancelled, whatever the position or queue.
        return false;
    }

    /** 默認不做任何事。 */
    public static void $default$onDiscontinuity(TrackSelection selection) {
        // no-op
    }
}
