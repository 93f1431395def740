package app.chat.net;

import android.widget.EditText;
import android.widget.TextView;

/**
 * A dialog action: binds its text, input field and buttons to the dialog's views.
 */
public abstract class TextActionBase {

    public abstract void setupEditText(EditText editText);

    public abstract void bindCancel(TextView button);

    public abstract void bindConfirm(TextView button);

    public abstract void bindText(TextView view);
}
