package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import backend.ApiServer;
import com.google.gson.Gson;
import com.oblaria.httpclient.model.response.SysVersionResp;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The version check with its server-line fallback, the share picker and share requests. */
@RunWith(RobolectricTestRunner.class)
public class VersionShareTest {
    private ApiServer server;
    private FragmentActivity activity;
    private VersionChecker checker;
    private boolean dismissed;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
        ServerConfig.setBaseUrl(null);
        ServerConfig.setDomainList(null);
        FileUrlUtils.baseUrl = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        checker = new VersionChecker(activity);
        checker.setDismissListener(() -> dismissed = true);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String deadUrl() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(com.xtl.im2333.R.id.updateTitleTv)).getText().toString();
    }

    @Test
    public void noUpdateRunsTheDismissListener() throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "9.0";
        checker.checkPermissionAndVersion();
        waitFor(() -> dismissed);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpdateShowsTheDialogThroughTheNextLine() throws Exception {
        String dead = deadUrl();
        ServerConfig.setBaseUrl(dead);
        ServerConfig.setDomainList(new ArrayList<>(Arrays.asList(dead, server.getBaseUrl())));
        checker.checkPermissionAndVersion();
        waitFor(() -> dialogTitle() != null);
        assertEquals("发现新版本v2.1.0", dialogTitle());
        assertEquals(server.getBaseUrl(), ServerConfig.getBaseUrl());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        checker.showUpdateDialog(new Gson().fromJson("{\"versionName\":\"3.0\",\"forceUpdate\":1}", SysVersionResp.class));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(com.xtl.im2333.R.id.updateCancelBtn).getVisibility());
    }

    @Test
    public void givesUpAfterTheSixthGatewayTry() throws Exception {
        server.stop();
        System.setProperty(ServerEnv.SERVER_URL, deadUrl());
        ServerConfig.setBaseUrl(deadUrl());
        checker.requestVersion();
        waitFor(() -> dismissed);
        assertEquals(6, checker.retryCount);
        assertEquals(ServerEnv.getDefaultUrl(), ServerConfig.getBaseUrl());
    }

    private static View withTag(View v, Object tag) {
        if (tag.equals(v.getTag())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withTag(((ViewGroup) v).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sharePickerReportsTheTappedItem() {
        List<Object> picked = new ArrayList<>();
        new SharePicker(activity, new SharePicker.ShareListener() {
            public void onQqShare(QMUIBottomSheet sheet, View view) { picked.add("qq"); }
            public void onWeixinShare(QMUIBottomSheet sheet, View view) { picked.add(sheet); }
            public void onMomentsShare(QMUIBottomSheet sheet, View view) { picked.add("moments"); }
        }).show2();
        Dialog sheet = ShadowDialog.getLatestDialog();
        withTag(sheet.getWindow().getDecorView(), 1).performClick();
        // the sheet's hide animation does not run here: the sheet handed over is the one shown
        assertEquals(Arrays.asList(sheet), picked);
    }

    @Test
    public void shareRequestsCarryTheirTypeAndFields() {
        Bundle web = ShareRequestBuilder.buildWebShare("t", "https://x/", null, "s", "app").params;
        assertEquals(1, web.getInt("req_type"));
        assertEquals("https://x/", web.getString("targetUrl"));
        assertFalse(web.containsKey("imageUrl"));
        Bundle image = ShareRequestBuilder.buildImageShare("/p.png", "app").params;
        assertEquals(5, image.getInt("req_type"));
        assertEquals("/p.png", image.getString("imageLocalUrl"));
    }
}
