package app.chat.net;

import android.app.Application;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/** App-wide helper bound to the application; watches the gallery for new screenshots. */
public class BaseAppHelper {
    protected final Application application;
    private OnScreenshotListener onScreenshotListener;
    private ContentObserver observer;
    private String lastShot;

    public BaseAppHelper(Application application) {
        this.application = application;
    }

    public interface OnScreenshotListener {
        void onShot(String path);
    }

    public void setOnScreenshotListener(OnScreenshotListener listener) {
        onScreenshotListener = listener;
    }

    /** Reports each new picture whose path or name says screenshot, added within the last 10 seconds. */
    public void startWatching() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                checkNewest();
            }
        };
        application.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopWatching() {
        if (observer != null) {
            application.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkNewest() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor c = application.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            String shot = c.getString(0) + " " + c.getString(1);
            // the media store reports one picture several times; each is reported once
            if (shot.toLowerCase(Locale.ROOT).contains("screenshot") && System.currentTimeMillis() / 1000 - c.getLong(2) <= 10
                    && !shot.equals(lastShot) && onScreenshotListener != null) {
                lastShot = shot;
                onScreenshotListener.onShot(c.getString(0));
            }
        } catch (SecurityException e) {
            // no storage permission: nothing can be seen
        }
    }
}
