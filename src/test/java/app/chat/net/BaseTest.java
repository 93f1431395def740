/*
 * Robolectric tests of shared UI and presenter pieces: a presenter's event bus registration, the
 * generated data binding mappers and bindings, the loading and confirm dialogs, and the renderer
 * that turns links in message text into tappable spans. EventPresenter is a minimal presenter that
 * records each MsgLinkEvent it receives, so a test can see which posts reached it. The renderer
 * test reuses it to catch the event that a tapped link posts.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.xtl.im2333.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    /**
     * The boolean goes to BasePresenter as its event bus switch; the first test shows that with
     * false no event arrives.
     */
    public static class EventPresenter extends BasePresenter<Object, Object> {
        final List<Object> events = new ArrayList<>();

        EventPresenter(boolean useEventBus) {
            super(new Object(), new Object(), useEventBus);
        }

        @Subscribe
        public void onEvent(MsgLinkEvent event) {
            events.add(event);
        }
    }

    @Test
    public void presenterHearsTheBusOnlyWhileAttached() {
        EventPresenter presenter = new EventPresenter(true);
        EventPresenter quiet = new EventPresenter(false);
        // Only this first post happens while presenter is attached, so it gets exactly one event.
        // quiet, built without the bus, gets none, and detach leaves getView null.
        ChatManager.getInstance().getEventBus().post(new MsgLinkEvent("a", null));
        presenter.detach();
        quiet.detach();
        ChatManager.getInstance().getEventBus().post(new MsgLinkEvent("b", null));
        assertEquals(1, presenter.events.size());
        assertEquals(0, quiet.events.size());
        assertNull(presenter.getView());
    }

    @Test
    public void mappersBindTaggedLayoutsAndRejectWrongTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // the app mapper finds the reply screen's binding, its dependency the title bar's
        ViewMsgTextReplyActivityBinding reply = DataBindingUtil.inflate(inflater, R.layout.view_msg_text_reply_activity, null, false, null);
        // The reply layout's root view is also bound as the rootLayout field.
        assertSame(reply.getRoot(), reply.rootLayout);
        assertEquals(R.id.tvContent, reply.tvContent.getId());
        TitlebarBinding title = DataBindingUtil.inflate(inflater, R.layout.titlebar_main, new FrameLayout(activity), true, null);
        assertEquals(R.id.ivRight, title.ivRight.getId());

        // Inflated without data binding and given another layout's tag, so the mapper must refuse
        // it rather than build the wrong binding class.
        View wrong = inflater.inflate(R.layout.view_msg_text_reply_activity, null);
        wrong.setTag("layout/activity_at_0");
        try {
            new com.base.chat.DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.view_msg_text_reply_activity);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void boundTextFollowsItsObservableField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated through DataBindingUtil, so the wallet mapper supplies WalletItemBinding for
        // this layout.
        WalletItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.wallet_item, null, false, null);
        WalletItemViewModel model = new WalletItemViewModel() {
            @Override
            public void onViewClick(View view) {
            }
        };
        // executePendingBindings applies the first value at once. The later set is only seen after
        // the main looper is idled, so the change is rebound later rather than inside set.
        model.title.set("before");
        item.setViewModel(model);
        item.executePendingBindings();
        assertEquals("before", item.tvTitle.getText().toString());
        model.title.set("after");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("after", item.tvTitle.getText().toString());
    }

    @Test
    public void loadingDialogIsKeptForOneContextAndReplacedForAnother() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // A second request for the same context keeps the dialog and its first text, so "two" is
        // never shown. A different context hides the old dialog and creates a new one tied to that
        // context.
        LoadingDialogHelper.showCancelable(first, "one");
        LoadingDialog dialog = LoadingDialogHelper.getCurrent();
        LoadingDialogHelper.showCancelable(first, "two");
        assertSame(dialog, LoadingDialogHelper.getCurrent());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tvLoadingText);
        assertEquals("one", text.getText().toString());

        // Kept so the test can check that it is hidden once the second context takes over.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        LoadingDialogHelper.showCancelable(second, "three");
        assertNotSame(dialog, LoadingDialogHelper.getCurrent());
        assertSame(second, LoadingDialogHelper.getCurrent().getContext());
        assertTrue(!shown.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        LoadingDialogHelper.dismiss();
        assertNull(LoadingDialogHelper.getCurrent());

        LoadingDialogHelper.showCancelable(second, "four");
        ShadowDialog.getLatestDialog().cancel(); // the user backs out; the next request shows again
        LoadingDialogHelper.showCancelable(second, "five");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmDialogCallsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder("title");
        builder.setConfirmText("ok");
        builder.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v, ConfirmDialog dialog) {
                calls.add("confirm " + ((TextView) v).getText());
                dialog.dismiss();
            }

            @Override
            public void onCancel(View v, ConfirmDialog dialog) {
                calls.add("cancel");
            }
        });
        // Cancel only records a call, while confirm records the clicked view's text and dismisses.
        // So the calls come in the order cancel then "confirm ok", and the dialog ends hidden.
        builder.build().show(activity);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvConfirmCancel).performClick();
        dialog.findViewById(R.id.tvConfirmOk).performClick();
        assertEquals(List.of("cancel", "confirm ok"), calls);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void msgTextRendererPostsTheTappedLinkWithItsTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventPresenter presenter = new EventPresenter(true);
        TextView view = new TextView(activity);
        // new String gives a distinct instance, so assertSame proves the event carries the very
        // object passed to render, not merely an equal string.
        String tag = new String("reply_text");
        MsgTextRenderer.render(view, "see https://example.com/a now", 0, tag);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span, because the URL is the only link in the text.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        presenter.detach();
        MsgLinkEvent event = (MsgLinkEvent) presenter.events.get(0);
        assertEquals("https://example.com/a", event.url);
        assertSame(tag, event.tag);
    }
}
