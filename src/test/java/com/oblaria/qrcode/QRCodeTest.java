package com.oblaria.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.chat.net.FriendInfoBinding;
import app.chat.net.QRCodeDecoderPresenter;
import app.chat.net.ServerConfig;
import app.chat.net.ServerEnv;
import backend.ApiServer;
import com.blankj.utilcode.util.ClipboardUtils;
import com.google.gson.Gson;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My QR code and the scanner, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {
    private ApiServer server;
    private MyQRCodeActivity my;
    private FriendInfoBinding b;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        ServerConfig.setBaseUrl(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        my = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        b = (FriendInfoBinding) MyQRCodeActivity.getBinding(my);
        waitFor(() -> b.tvNick.getText().length() > 0);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String scan(File picture) {
        QRCodeDecoderActivity scanner = Robolectric.buildActivity(QRCodeDecoderActivity.class).setup().get();
        scanner.onActivityResult(QRCodeDecoderPresenter.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        return scanner.getTipView().getText().toString();
    }

    @Test
    public void showsTheUserAndACodeTheScannerReads() throws Exception {
        assertEquals("小林", b.tvNick.getText().toString());
        Bitmap code = ((BitmapDrawable) b.ivQrCode.getDrawable()).getBitmap();
        File png = new File(my.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("10001", scan(png));
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("未发现二维码", scan(png));
    }

    @Test
    public void inviteControlsNeedACodeAndThePermission() {
        assertEquals(View.VISIBLE, b.btnChangeInviteCode.getVisibility());
        assertEquals("邀请码：K7Q2M9", b.tvInviteCode.getText().toString());
        my.showUserInfo(new Gson().fromJson("{\"invitecode\":\"K7Q2M9\",\"permission\":{\"invite\":0}}", UserCurrResp.class));
        assertEquals(View.GONE, b.btnCopyInviteCode.getVisibility());
        my.showUserInfo(new Gson().fromJson("{\"permission\":{\"invite\":1}}", UserCurrResp.class));
        assertEquals(View.GONE, b.tvInviteCode.getVisibility());
    }

    @Test
    public void changingTheInviteCodeShowsAndCopiesTheNewOne() throws Exception {
        b.btnChangeInviteCode.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.xtl.im2333.R.id.tvConfirmOk).performClick();
        waitFor(() -> !b.tvInviteCode.getText().toString().endsWith("K7Q2M9"));
        assertEquals(b.tvInviteCode.getText().toString(), "邀请码：" + ClipboardUtils.getText());
    }

    @Test
    public void savingWritesAnImage() {
        File saved = (File) MyQRCodeActivity.getPresenter(my).saveToAlbum(b.layoutQrCode);
        assertTrue(saved.length() > 0);
        b.btnSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已成功保存至相册", toast.getText().toString());
    }
}
