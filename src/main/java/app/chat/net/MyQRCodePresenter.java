/*
 * Presenter for the my-QR-code screen. loadData fetches the current user and hands both the user
 * and a bitmap from encode to the view; changeInviteCode posts a change and forwards the answer.
 * Both requests are tagged with the presenter, so destroy can cancel them through HttpClient
 * before it clears the view. Success callbacks check the view for null in case an answer arrives
 * afterwards. encode and saveToAlbum do not use the view.
 */
package app.chat.net;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblaria.httpclient.model.request.ChangeInviteCodeReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Loads the current user and draws their QR code, saves the code to the album and changes the
 * invite code.
 */
public class MyQRCodePresenter {

    /**
     * Width and height of the generated bitmap in pixels, so encode's pixel buffer holds 480 × 480
     * = 230,400 ints.
     */
    private static final int QR_SIZE = 480;

    private MyQRCodeView view;

    public MyQRCodePresenter(MyQRCodeView view) {
        this.view = view;
    }

    /**
     * No permission is checked here, so the callback runs at once on the caller's thread.
     */
    public static void checkBeforeStart(Runnable callback) {
        callback.run();
    }

    public void loadData() {
        UserCurrReq req = new UserCurrReq();
        req.setTag(this);
        req.get(new StringCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                if (view == null) return;
                view.showUserInfo(data);
                // The code carries the user's register link, else the user id.
                view.showQRCode(encode(TextUtils.isEmpty(data.reghref) ? String.valueOf(data.id) : data.reghref));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showError(msg);
            }
        });
    }

    /** The QR code of the text as a black-on-white bitmap, null when it cannot be encoded. */
    public static Bitmap encode(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Sets a one-module quiet zone around the code, narrower than the writer's default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // The buffer is row-major, the order createBitmap reads: pixel (x=2, y=1)
                    // lands at index 1 × 480 + 2 = 482.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure, such as text too long for a QR code, returns null, and loadData
            // passes that null to showQRCode unchanged.
            return null;
        }
    }

    /** Draws the view and saves it to the album: the saved file, or null on failure. */
    public Object saveToAlbum(View target) {
        Bitmap bitmap = ImageUtils.view2Bitmap(target);
        // The millisecond timestamp in the name keeps successive saves from overwriting each
        // other.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "qrcode_" + System.currentTimeMillis() + ".jpg");
        if (bitmap == null || !ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            return null;
        }
        // The media scan lets the gallery list the new picture.
        FileUtils.notifySystemToScan(file);
        return file;
    }

    public void changeInviteCode() {
        ChangeInviteCodeReq req = new ChangeInviteCodeReq();
        req.setTag(this);
        req.post(new StringCallback<ChangeInviteCodeResp>() {
            @Override
            public void onSuccess(ChangeInviteCodeResp data) {
                if (view != null) view.onInviteCodeChanged(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showError(msg);
            }
        });
    }

    public void destroy() {
        // Cancels any pending request that loadData or changeInviteCode tagged with this
        // presenter.
        HttpClient.cancel(this);
        view = null;
    }
}
