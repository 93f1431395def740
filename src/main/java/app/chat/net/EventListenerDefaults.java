/*
 * Holds empty static fallbacks for the four AdsLoader.EventListener callbacks. Each takes the
 * listener as its first argument, then the callback's own parameters, and ignores them all, so
 * calling one has no effect.
 */
package app.chat.net;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class EventListenerDefaults {
    public static void $default$onAdClicked(AdsLoader.EventListener eventListener) {
    }

    public static void $default$onAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {
    }

    public static void $default$onAdPlaybackState(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
    }

    public static void $default$onAdTapped(AdsLoader.EventListener eventListener) {
    }
}
