package app.chat.net;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xtl.im2333.R;

/**
 * Loading dialog: a spinner and a text (the layout's default text when none is given).
 */
public class LoadingDialog extends BaseLoadingDialog {

    private final String text;

    public LoadingDialog(String text) {
        this.text = text;
    }

    @Override
    protected View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_loading_dialog, null);
        if (text != null) {
            ((TextView) view.findViewById(R.id.tvLoadingText)).setText(text);
        }
        return view;
    }
}
