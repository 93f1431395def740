/*
 * Bottom sheet built from the msg_link_dialog layout. initView reads the URL from the fragment
 * arguments and wires three actions: open, copy and cancel. Each action dismisses the sheet once
 * it has run.
 */
package app.chat.net;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;
import com.xtl.im2333.R;

/** A link tapped in a message: shows the URL, opens it in the browser or copies it. */
public class MsgLinkDialog extends BaseBottomSheetDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.msg_link_dialog;
    }

    @Override
    public void initView(View view) {
        // requireArguments throws when the dialog was created without arguments. A missing url key
        // gives null, and that null is passed on to the text view, the browser and the clip.
        String url = requireArguments().getString("url");
        ((TextView) view.findViewById(R.id.msgLinkUrlTv)).setText(url);
        view.findViewById(R.id.msgLinkOpenTv).setOnClickListener(v -> {
            TmdBrowserActivity.start(v.getContext(), url);
            dismiss();
        });
        view.findViewById(R.id.msgLinkCopyTv).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // "url" is only the clip's label; the copied text is the URL itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            ToastUtil.show("已复制");
            dismiss();
        });
        view.findViewById(R.id.msgLinkCancelTv).setOnClickListener(v -> dismiss());
    }
}
