package app.chat.net;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * Shows a message text with its web links tappable; a tap posts a MsgLinkEvent with the link and
 * the caller's tag on the ChatManager bus.
 */
public class MsgTextRenderer {

    public static void render(TextView textView, String text, int flags) {
        render(textView, text, flags, null);
    }

    public static void render(TextView textView, String text, int flags, String tag) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ChatManager.getInstance().getEventBus().post(new MsgLinkEvent(url, tag));
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
