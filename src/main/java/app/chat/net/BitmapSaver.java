/*
 * Writes a bitmap into the shared image collection through the content resolver: it inserts a row,
 * streams the compressed bytes into it, and deletes the row again when writing fails, so the
 * caller gets the Uri or null.
 */
package app.chat.net;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/** Stores a bitmap in the gallery (Pictures, or a folder under it). */
public class BitmapSaver {

    /** The new image's Uri, or null when it could not be stored. */
    public static Uri save(Bitmap bitmap, Context context, String displayName, String relDir) {
        String lower = displayName.toLowerCase();
        // The format follows the name's extension: "photo.PNG" lowercases to end in .png and is
        // saved as PNG, while any other name, such as "a.webp", is saved as JPEG.
        boolean png = lower.endsWith(".png");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // RELATIVE_PATH exists only from Android Q on; relDir "Chat" gives Pictures/Chat and null
        // gives just Pictures, while older versions leave the folder unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + (relDir == null ? "" : "/" + relDir));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert gives null when the provider refuses the row, so there is nothing to write or
        // delete.
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Quality 95 matters only for JPEG; PNG is lossless and ignores it.
            if (out != null && bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out)) {
                return uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the stream is null, compress returns false or writing throws; deleting the
        // inserted row keeps an empty entry out of the collection.
        context.getContentResolver().delete(uri, null, null);
        return null;
    }
}
