/*
 * Keeps a single app-wide loading dialog, tracked through a weak reference so the helper itself
 * does not keep the dialog reachable. show always runs on the main thread and reuses a showing
 * dialog for the same context; otherwise it dismisses the old dialog and shows a new one. dismiss
 * closes the current dialog and clears the reference.
 */
package app.chat.net;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;

import java.lang.ref.WeakReference;

public class LoadingDialogHelper {

    public static WeakReference<LoadingDialog> current;

    public static LoadingDialog getCurrent() {
        return current == null ? null : current.get();
    }

    /**
     * Both shortcuts show the dialog with no touch-outside cancel, no cancel listener and no
     * forced recreation; they differ only in the back-cancel flag.
     */
    public static void showCancelable(Context context, String loadingText) {
        show(context, loadingText, true, false, null, false);
    }

    public static void showNotCancelable(Context context, String loadingText) {
        show(context, loadingText, false, false, null, false);
    }

    public static void show(@NonNull Context context, @Nullable String loadingText, boolean cancelable, boolean canceledOnTouchOutside, @Nullable final DialogInterface.OnCancelListener cancelListener, boolean needReallyRecreate) {

        if (!ThreadUtils.isMainThread()) {
            // Off the main thread, the call is reposted with the same arguments and this call
            // returns at once, so the dialog appears later.
            ThreadUtils.runOnUiThread(() -> LoadingDialogHelper.show(context, loadingText, cancelable, canceledOnTouchOutside, cancelListener, needReallyRecreate));
            return;
        }
        BaseLoadingDialog loadingDialog = getCurrent();

        if (loadingDialog != null) {

            // A dialog with another context, or one no longer showing (cancelled), is replaced;
            // a showing one with the same context is reused and the new text and flags are
            // ignored, unless needReallyRecreate is set.
            if (loadingDialog.getContext() != context) {
                dismiss();
                loadingDialog = null;
            } else if (needReallyRecreate || !loadingDialog.isShowing()) {
                dismiss();
                loadingDialog = null;
            }
        }

        if (loadingDialog == null) {
            LoadingDialog newDialog = new LoadingDialog(loadingText);
            // The reference is set before show, so a dismiss triggered during show can already
            // find this dialog.
            current = new WeakReference<>(newDialog);
            newDialog.show(context, cancelable, canceledOnTouchOutside, cancelListener);
        }
    }

    public static void dismiss() {

        BaseLoadingDialog loadingDialog = getCurrent();
        if (loadingDialog != null) {
            // If dismiss throws, the error is printed and the reference is left set.
            try {
                loadingDialog.dismiss();
                current.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
