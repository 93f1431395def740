// Stand-in for the face-liveness SDK's SilentLivenessImageHolder (a device SDK, not served by any
// registry here): keeps the last captured face picture and where the face lies in it.
package com.sensetime.liveness.silent;

import android.graphics.Rect;

public class SilentLivenessImageHolder {
    private static byte[] imageData = new byte[0];
    private static Rect faceRect = new Rect();

    /** The JPEG bytes of the last capture; empty before any. */
    public static byte[] getImageData() {
        return imageData;
    }

    public static Rect getFaceRect() {
        return faceRect;
    }

    static void set(byte[] data, Rect rect) {
        imageData = data;
        faceRect = rect;
    }
}
