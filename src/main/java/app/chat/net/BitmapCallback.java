/*
 * Turns an HTTP response body into a Bitmap for an ApiSubscriber; onSuccess ignores the result.
 */
package app.chat.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback of a plain GET whose body is an image.
 */
public class BitmapCallback extends ApiSubscriber<Bitmap> {
    @Override
    public void onSuccess(DownloadResponse<Bitmap> response) {
    }

    @Override
    public Bitmap parse(Response response) throws Throwable {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        // decodeStream gives null for bytes it cannot decode; the IOException names the URL and
        // turns that into a failure instead of a null result.
        if (bitmap == null) throw new IOException("not an image: " + response.request().url());
        return bitmap;
    }
}
