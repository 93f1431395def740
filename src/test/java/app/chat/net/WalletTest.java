/*
 * Drives the wallet screens against a local ApiServer. The red packet screen loads the balance,
 * and each red packet passes through the face check and the liveness camera before the server
 * records an order. Further tests cover the face check host's permission and retry handling and
 * the data-bound wallet list item. Each test starts the server on a free port, publishes its url
 * through ServerEnv's system property and clears it afterwards. Started activities and toasts are
 * read from Robolectric shadows, and asynchronous results are awaited with TestWait.await.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xtl.im2333.TestWait.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import backend.ApiServer;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.interfaces.WalletPayCallback;
import com.fenretix.sdk.wepay.ui.activity.FaceAuthActivity;
import com.oblaria.wallet.R;
import com.oblaria.wallet.feature.redpaper.RedPaperActivity;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server bind any free port; the app finds it through the system property
        // set next.
        server = ApiServer.start(0);
        System.setProperty(ServerEnv.SERVER_URL, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerEnv.SERVER_URL);
    }

    /** The latest toast's text (utilcode shows it in its own view). */
    private static CharSequence toast() {
        // Returns null before any toast has been shown, so waits can poll it without a null check.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText();
    }

    private RedPaperActivity openRedPaper() throws InterruptedException {
        // The chatlinkid 5001 passed here comes back as the order's chatlinkid field, as the send
        // test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPaperActivity.class).putExtra("chatlinkid", "5001");
        RedPaperActivity activity = Robolectric.buildActivity(RedPaperActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.balanceText);
        // The balance text fills once the wallet info request is answered; the server's wallet
        // data gives ¥200.00.
        await(() -> balance.getText().length() > 0);
        assertEquals("余额 ¥200.00", balance.getText().toString());
        return activity;
    }

    @Test
    public void walletInfoShowsTheBalanceAndToastsAnError() throws Exception {
        RedPaperActivity activity = openRedPaper();
        // Stopping the server makes the reload fail; the test only waits for a toast reporting it.
        // The first fragment in the activity is the one implementing WalletInfoView.
        server.stop();
        new WalletInfoPresenter((WalletInfoView) activity.getSupportFragmentManager().getFragments().get(0)).loadWalletInfo();
        await(() -> toast() != null);
    }

    /** Sends a red packet; its face check waits for its own capture before uploading, then answers unpaid. */
    private void sendRedPacketThroughTheFaceCheck(RedPaperActivity activity, String amount, String message) throws Exception {
        // Clears earlier toasts so the unpaid wait below sees the toast from this send, not from a
        // previous one.
        ShadowToast.reset();
        ((TextView) activity.findViewById(R.id.amountInput)).setText(amount);
        ((TextView) activity.findViewById(R.id.messageInput)).setText(message);
        // Submitting does not pay at once; it starts the face check activity, captured from the
        // shadow next.
        activity.findViewById(R.id.submitText).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent faceCheck = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceAuthActivity.class.getName(), faceCheck.getComponent().getClassName());
        // The host is built from the captured intent, and during setup it starts the liveness
        // camera before anything else.
        FaceAuthActivity host = Robolectric.buildActivity(FaceAuthActivity.class, faceCheck).setup().get();
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(SilentLivenessActivity.class.getName(), camera.getComponent().getClassName());
        assertNull(host.getSupportFragmentManager().findFragmentById(android.R.id.content)); // nothing uploaded yet
        Robolectric.buildActivity(SilentLivenessActivity.class, camera).setup();
        // The camera activity is set up, then the host receives RESULT_OK for that request; only
        // this starts the upload, after which the host finishes and the unpaid toast appears.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        await(host::isFinishing);
        await(() -> "未支付".equals(toast()));
        // The red packet screen stays open after an unpaid answer, so the next send can go through
        // the same activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachRedPacketWaitsForItsOwnFaceCaptureThenAnswersUnpaidAndStays() throws Exception {
        RedPaperActivity activity = openRedPaper();
        sendRedPacketThroughTheFaceCheck(activity, "8.88", "周末快乐");
        // server.orders keeps each order's parameters as a map; the first send gives amount and
        // singleamount 8.88, chatlinkid 5001 and the typed message as remark.
        Map<String, String> order = server.orders.get(0);
        assertEquals("8.88 8.88 5001 周末快乐", order.get("amount") + " " + order.get("singleamount") + " " + order.get("chatlinkid") + " " + order.get("remark"));
        // The second send gets its own face check and capture, and its order is recorded at index
        // 1.
        sendRedPacketThroughTheFaceCheck(activity, "12.34", "恭喜");
        assertEquals("12.34", server.orders.get(1).get("amount"));

        // a payment service answering paid closes the screen
        Field callback = WalletPay.class.getDeclaredField("callback");
        // The registered callback sits in a private field of the WalletPay singleton, so it is
        // reached by reflection and called with PAY and SUCCESS.
        callback.setAccessible(true);
        ((WalletPayCallback) callback.get(WalletPay.Companion.getInstance())).onResult("PAY", "SUCCESS", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faceCheckStartsTheCameraAndReenablesTheButtonWhenTheUploadFails() throws Exception {
        // Permissions are granted so the host starts the camera without a prompt; the server is
        // stopped so the upload after the capture fails.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.stop();
        ActivityController<FaceAuthActivity> controller = Robolectric.buildActivity(FaceAuthActivity.class,
                FaceAuthActivity.intent(RuntimeEnvironment.getApplication(), "t", "c", "b")).setup();
        FaceAuthActivity host = controller.get();
        String camera = SilentLivenessActivity.class.getName();
        // the host takes a picture first and shows the result page once it is back; the button takes another
        Intent first = shadowOf(host).getNextStartedActivity();
        assertEquals(camera, first.getComponent().getClassName());
        Robolectric.buildActivity(SilentLivenessActivity.class).setup();
        shadowOf(host).receiveResult(first, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        View button = host.findViewById(R.id.btn_start);
        // After the failed upload the button becomes enabled again and the host stays open instead
        // of finishing.
        await(button::isEnabled);
        assertFalse(host.isFinishing());
        controller.pause().resume(); // back from another app: the failed capture is not sent again
        assertTrue(button.isEnabled());

        // storage granted but the camera denied, or the request cancelled: no detection
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        // With both permissions denied, the click starts the permission prompt; taking it from the
        // queue here lets the later null check see only new starts.
        shadowOf(host).getNextStartedActivity(); // the permission prompt
        Fragment page = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // First a result with storage granted but camera denied, then an empty result like a
        // cancelled request; neither may start the camera.
        page.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        page.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        // With both permissions granted, the click disables the button and starts the camera
        // activity.
        assertFalse(button.isEnabled());
        assertEquals(camera, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletItemShowsTitleAndStatusWhenVisibleAndForwardsTheClick() {
        // Inflates the item with no parent and binds an anonymous view model whose click override
        // records the clicked view.
        WalletItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.wallet_item, null, false, null);
        List<View> clicks = new ArrayList<>();
        WalletItemViewModel model = new WalletItemViewModel() {
            @Override
            public void onViewClick(View view) {
                clicks.add(view);
            }
        };
        // Visible is set before binding, so the first executePendingBindings shows the title and
        // status.
        model.visible.set(true);
        item.setViewModel(model);
        item.executePendingBindings();
        assertEquals(View.VISIBLE, item.tvTitle.getVisibility());
        assertEquals(View.VISIBLE, item.tvStatus.getVisibility());
        model.visible.set(false);
        // The change after binding is applied by a rebind posted to the main looper, so idling it
        // is what makes both views GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item.tvTitle.getVisibility());
        assertEquals(View.GONE, item.tvStatus.getVisibility());
        // Clicking the action view reaches the model's onViewClick with that same view, exactly
        // once.
        item.tvAction.performClick();
        assertEquals(List.of(item.tvAction), clicks);
    }
}
