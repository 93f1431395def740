package app.chat.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog shown over the screen of the context it was shown with; subclasses give its view.
 */
public abstract class BaseLoadingDialog {

    private Context context;

    private Dialog dialog;

    /**
     * The context given to show(), so a caller can tell which screen the dialog belongs to.
     */
    public Context getContext() {
        return context;
    }

    public void show(Context context, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(createView(context));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected abstract View createView(Context context);
}
