/*
 * Presenter for the scanner screen. attach makes it the ZXingView's delegate and sets the tip,
 * onStart and onStop turn the camera and spotting on and off, and onDestroy releases the view. A
 * picture chosen through onTitleRightClick comes back in onActivityResult, is copied to a file
 * when it is not one already, and is decoded by path. Results from the camera and from pictures
 * both arrive in onScanQRCodeSuccess and are written to the tip view.
 */
package app.chat.net;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Runs the scanner: the camera follows the screen's start and stop, a picture picked from the
 * album is decoded, and what was read is shown in the tip view.
 */
public class QRCodeDecoderPresenter implements QRCodeView.Delegate {

    /**
     * Request code that ties the picker started in onTitleRightClick to its answer in
     * onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1001;

    private QRCodeDecoderView view;

    public QRCodeDecoderPresenter(QRCodeDecoderView view) {
        this.view = view;
    }

    /** Runs the callback once the camera permission is granted. */
    public static void checkBeforeStart(Runnable callback) {
        PermissionUtils.permission(PermissionConstants.CAMERA)
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    // If any camera permission is denied, the callback is not run.
                    if (isAllGranted) callback.run();
                })
                .request();
    }

    public void attach(QRCodeDecoderView view) {
        this.view = view;
        // attach must run before onStart and onStop, which use the view and delegate set here.
        view.getZXingView().setDelegate(this);
        view.getTipView().setText("将二维码放入框内，即可自动扫描");
    }

    public void onStart() {
        view.getZXingView().startCamera();
        view.getZXingView().startSpotAndShowRect();
    }

    public void onStop() {
        view.getZXingView().stopCamera();
    }

    public void onTitleRightClick(BaseView host) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        host.getActivity().startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A file URI's path is decoded in place; for other schemes this is replaced below.
        File file = new File(uri.getPath());
        if (!"file".equals(uri.getScheme())) {
            // A picked picture is read into the cache, where the decoder reads it by path.
            file = new File(view.getActivity().getCacheDir(), "picked_qrcode");
            try {
                FileIOUtils.writeFileFromIS(file, view.getActivity().getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                file.delete();
            }
        }
        view.getZXingView().decodeQRCode(file.getAbsolutePath());
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (view != null) {
            // An empty result shows a fixed message instead of the text.
            view.getTipView().setText(TextUtils.isEmpty(result) ? "未发现二维码" : result);
        }
    }

    public void onDestroy() {
        // The view is null after this call, so onStart, onStop and a second onDestroy must not
        // follow it.
        view.getZXingView().onDestroy();
        view = null;
    }
}
