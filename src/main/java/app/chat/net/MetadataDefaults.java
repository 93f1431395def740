/*
 * Static methods that return null for a metadata entry's wrapped format and wrapped bytes, meaning
 * the entry carries no wrapped metadata.
 */
package app.chat.net;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataDefaults {

    @Nullable
    public static Format $default$getWrappedMetadataFormat(Metadata.Entry metadata) {
        return null;
    }

    @Nullable
    public static byte[] $default$getWrappedMetadataBytes(Metadata.Entry metadata) {
        return null;
    }
}
