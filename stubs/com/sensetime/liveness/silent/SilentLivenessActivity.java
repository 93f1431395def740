// Stand-in for the face-liveness SDK's SilentLivenessActivity (a camera and face-detection device
// SDK, not served by any registry here). With no camera, it "captures" one plain grey frame, keeps it
// in SilentLivenessImageHolder with the whole frame as the face, and returns RESULT_OK at once.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class SilentLivenessActivity extends Activity {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 320;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        SilentLivenessImageHolder.set(jpeg.toByteArray(), new Rect(0, 0, WIDTH, HEIGHT));
        setResult(RESULT_OK);
        finish();
    }
}
