/*
 * Gives ExoPlayer an extractors factory whose every call returns a one-element array holding a new
 * Ac4Extractor; INSTANCE is a shared, stateless instance.
 */
package app.chat.net;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;

public final class Ac4ExtractorsFactory implements ExtractorsFactory {

    public static final Ac4ExtractorsFactory INSTANCE = new Ac4ExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {new Ac4Extractor()};
    }
}
