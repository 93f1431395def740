/*
 * Exercises the user's own QR code screen, decoding a picked image, the invite code controls,
 * saving the code to the album, the version checker with its gateway fallback and retry limit, and
 * the share sheet and share request bundles. Before each test a local ApiServer starts on a free
 * port and its url is published through ServerEnv's system property. ServerConfig's base url and
 * domain list and FileUrlUtils.baseUrl are cleared, because these statics would otherwise keep the
 * choices of an earlier test. Asynchronous results are awaited with waitFor, which polls and also
 * idles the main looper so that posted callbacks get delivered.
 */
package app.chat.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import backend.ApiServer;
import com.google.gson.Gson;
import com.oblaria.httpclient.model.response.SysVersionResp;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;
import com.xtl.im2333.R;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** QR codes, the version check and sharing, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrVersionTest {
    private ApiServer server;
    private FragmentActivity activity;
    private VersionChecker checker;
    /**
     * Set by the checker's dismiss listener; tests wait on it as the sign that the version flow
     * ended without leaving an update dialog.
     */
    private boolean dismissed;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server bind any free port; its real base url is then handed to the app
        // through the system property.
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        ServerConfig.setBaseUrl(null);
        ServerConfig.setDomainList(null);
        FileUrlUtils.baseUrl = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting camera and storage up front keeps permission prompts out of the scanner, save
        // and update flows.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        checker = new VersionChecker(activity);
        checker.setDismissListener(() -> dismissed = true);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    /**
     * Polls up to 400 times with a 20 ms sleep, about 8 seconds in all, and idles the main looper
     * each round so callbacks posted from background threads run; the final assert fails the test
     * if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private FriendInfoBinding my() throws Exception {
        // Builds the my-code activity and waits until the nickname is filled in, which shows the
        // current-user request has been answered and the code drawn.
        FriendInfoBinding b = (FriendInfoBinding) MyQRCodeActivity.getBinding(Robolectric.buildActivity(MyQRCodeActivity.class).setup().get());
        waitFor(() -> b.tvNick.getText().length() > 0);
        return b;
    }

    /**
     * Writes the bitmap as a PNG into the cache directory and feeds its file Uri to the decoder as
     * a gallery pick; it returns the tip text the decoder shows, which holds either the decoded
     * content or the not-found message.
     */
    private String scan(Bitmap picture) throws Exception {
        File png = new File(activity.getCacheDir(), "scan.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QRCodeDecoderActivity scanner = Robolectric.buildActivity(QRCodeDecoderActivity.class).setup().get();
        scanner.onActivityResult(QRCodeDecoderPresenter.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return scanner.getTipView().getText().toString();
    }

    @Test
    public void myCodeShowsTheUserAndTheScannerReadsIt() throws Exception {
        FriendInfoBinding b = my();
        assertEquals("小林", b.tvNick.getText().toString());
        // Round trip: the drawable shown as the user's code decodes to 10001, while a blank
        // 200x200 bitmap yields the not-found tip.
        assertEquals("10001", scan(((BitmapDrawable) b.ivQrCode.getDrawable()).getBitmap()));
        assertEquals("未发现二维码", scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void inviteControlsNeedACodeAndThePermission() throws Exception {
        FriendInfoBinding b = my();
        assertEquals(View.VISIBLE, b.btnChangeInviteCode.getVisibility());
        MyQRCodeActivity a = (MyQRCodeActivity) b.getRoot().getContext();
        // An invite permission of 0 hides the copy button even though a code is present; a
        // response with no invitecode then hides the code text.
        a.showUserInfo(new Gson().fromJson("{invitecode:'K7',permission:{invite:0}}", UserCurrResp.class));
        assertEquals(View.GONE, b.btnCopyInviteCode.getVisibility());
        a.showUserInfo(new Gson().fromJson("{permission:{invite:1}}", UserCurrResp.class));
        assertEquals(View.GONE, b.tvInviteCode.getVisibility());
    }

    @Test
    public void changingTheInviteCodeShowsAndCopiesIt() throws Exception {
        FriendInfoBinding b = my();
        b.btnChangeInviteCode.performClick();
        // Confirms the dialog that the change button opened; only then is the change request sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        // Waits until the shown text no longer ends with K7Q2M9, then expects the clipboard to
        // hold the shown text minus its label prefix.
        waitFor(() -> !b.tvInviteCode.getText().toString().endsWith("K7Q2M9"));
        assertEquals(b.tvInviteCode.getText().toString(), "邀请码：" + com.blankj.utilcode.util.ClipboardUtils.getText());
    }

    @Test
    public void savingWritesAnImage() throws Exception {
        FriendInfoBinding b = my();
        MyQRCodeActivity a = (MyQRCodeActivity) b.getRoot().getContext();
        // saveToAlbum is called straight on the presenter and returns a File; a non-empty file
        // shows the layout really rendered, which needs native graphics mode.
        assertTrue(((File) MyQRCodeActivity.getPresenter(a).saveToAlbum(b.layoutQrCode)).length() > 0);
        b.btnSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save toast's text lives in its own message TextView, so it is read from there.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已成功保存至相册", toast.getText().toString());
    }

    /**
     * Binds a free port and closes it on return, so the url names a local port with nothing
     * listening and every connection is refused.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.updateTitleTv)).getText().toString();
    }

    @Test
    public void noUpdateRunsTheDismissListener() throws Exception {
        // An installed versionName of 9.0 is higher than the v2.1.0 the server offers, so no
        // dialog may appear and the checker must call the dismiss listener.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "9.0";
        checker.checkPermissionAndVersion();
        waitFor(() -> dismissed);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpdateShowsTheDialogThroughTheNextLine() throws Exception {
        String dead = deadUrl();
        ServerConfig.setBaseUrl(dead);
        // The base url is dead and the domain list puts the dead url before the live server, so
        // the request only succeeds after falling over to the next entry; that entry then becomes
        // ServerConfig's base url.
        ServerConfig.setDomainList(new ArrayList<>(Arrays.asList(dead, server.getBaseUrl())));
        checker.checkPermissionAndVersion();
        waitFor(() -> dialogTitle() != null);
        assertEquals("发现新版本v2.1.0", dialogTitle());
        assertEquals(server.getBaseUrl(), ServerConfig.getBaseUrl());
        // The server's offer leaves the dialog cancelable; a forceUpdate of 1 must make the
        // replacement dialog not cancelable.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        checker.showUpdateDialog(new Gson().fromJson("{versionName:'3.0',forceUpdate:1}", SysVersionResp.class));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void updateDownloadsThePackageForTheInstallerAndTheManualPageAnswers() throws Exception {
        checker.checkPermissionAndVersion();
        waitFor(() -> dialogTitle() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update button downloads the package and then starts a VIEW intent with the APK mime
        // type for the installer.
        dialog.findViewById(R.id.updateBtn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The manual link opens a page url, and the local server must answer that url with 200.
        dialog.findViewById(R.id.updateManualTv).performClick();
        String page = shadowOf(activity).getNextStartedActivity().getDataString();
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void givesUpAfterTheSixthGatewayTry() throws Exception {
        // With the server stopped and both the property and the base url pointing at refused
        // ports, every try fails; the checker stops at its sixth retry, calls the dismiss listener
        // and puts the default url back.
        server.stop();
        System.setProperty(ServerEnv.SERVER_URL, deadUrl());
        ServerConfig.setBaseUrl(deadUrl());
        checker.requestVersion();
        waitFor(() -> dismissed);
        assertEquals(6, checker.retryCount);
        assertEquals(ServerEnv.getDefaultUrl(), ServerConfig.getBaseUrl());
    }

    /**
     * Depth-first search that checks a view's children before the view itself and returns the
     * first match, or null.
     */
    private static View find(View v, Predicate<View> match) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return match.test(v) ? v : null;
    }

    @Test
    public void sharePickerShowsItsItemsAndReportsTheTappedOne() {
        List<Object> picked = new ArrayList<>();
        new SharePicker(activity, new SharePicker.ShareListener() {
            public void onQqShare(QMUIBottomSheet s, View v) { picked.add("qq"); }
            public void onWeixinShare(QMUIBottomSheet s, View v) { picked.add(s); }
            public void onMomentsShare(QMUIBottomSheet s, View v) { picked.add("moments"); }
        }).show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        // The cancel label has a no-break space between its two characters, so the text must match
        // it exactly.
        for (String label : new String[] {"QQ", "微信", "朋友圈", "取\u00a0消"}) {
            View item = find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()));
            // Each item must be shown and laid out with a real height, not merely present in the
            // tree.
            assertTrue(label, item.isShown() && item.getHeight() > 0);
        }
        // The view tagged 1 is the item whose tap reaches onWeixinShare, the only callback that
        // records the sheet itself.
        find(root, v -> Integer.valueOf(1).equals(v.getTag())).performClick();
        // the sheet's hide animation does not run here: the sheet handed over is the one shown
        assertEquals(Arrays.asList(sheet), picked);
    }

    @Test
    public void shareRequestsCarryTheirTypeAndFields() {
        // A null image leaves the imageUrl key out of the web share bundle; the web share has
        // req_type 1, and the image share has 5 plus its local path.
        Bundle web = ShareRequestBuilder.buildWebShare("t", "https://x/", null, "s", "app").params;
        assertEquals(1, web.getInt("req_type"));
        assertEquals("https://x/", web.getString("targetUrl"));
        assertFalse(web.containsKey("imageUrl"));
        Bundle image = ShareRequestBuilder.buildImageShare("/p.png", "app").params;
        assertEquals(5, image.getInt("req_type"));
        assertEquals("/p.png", image.getString("imageLocalUrl"));
    }
}
