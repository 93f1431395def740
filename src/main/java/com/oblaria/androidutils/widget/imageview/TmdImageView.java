package com.oblaria.androidutils.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.chat.net.BitmapCallback;
import app.chat.net.DownloadResponse;
import app.chat.net.Downloader;
import app.chat.net.FileUrlUtils;

/**
 * An ImageView that loads its picture from a server URL and plays a voice animation.
 */
public class TmdImageView extends AppCompatImageView {
    private String url;

    public TmdImageView(Context context) {
        super(context);
    }

    public TmdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TmdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image at the URL (relative paths are on the server); a later call wins. */
    public void loadImage(String path) {
        final String full = FileUrlUtils.getFullUrl(path);
        url = full;
        if (full == null) return;
        Downloader.get(full).execute(new BitmapCallback() {
            @Override
            public void onSuccess(DownloadResponse<Bitmap> response) {
                if (full.equals(url)) setImageBitmap(response.body());
            }
        });
    }

    /** Shows the drawable and starts or stops it when it is an animation. */
    public void setVoiceAnimating(int resId, boolean animating) {
        setImageResource(resId);
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (animating) ((Animatable) drawable).start();
            else ((Animatable) drawable).stop();
        }
    }
}
