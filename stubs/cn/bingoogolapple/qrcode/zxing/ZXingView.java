// Stand-in for BGAQRCode's ZXingView (not served by any registry here): the camera is not there
// (see QRCodeView); a picture is decoded with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void decodeQRCode(String picturePath) {
        // This decodes on the calling thread and calls the delegate before returning, unlike
        // BGAQRCode, which decodes the picture in a background task and reports on the main
        // thread.
        String text = decode(picturePath);
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    private static String decode(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        // Large photos are read at a reduced size, at most about 1024 pixels a side.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
