package app.chat.net;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** Loads a viewer page's image, showing its loading view until the download ends. */
public class ImageProgressLoader {

    public void load(String url, ImageView into, View loading) {
        loading.setVisibility(View.VISIBLE);
        Downloader.get(url).execute(new BitmapCallback() {
            @Override
            public void onSuccess(DownloadResponse<Bitmap> response) {
                into.setImageBitmap(response.body());
            }

            @Override
            public void onFinish() {
                loading.setVisibility(View.GONE);
            }
        });
    }
}
