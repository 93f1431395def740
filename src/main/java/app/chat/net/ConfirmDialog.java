/*
 * Shows a confirm dialog built from a ConfirmDialogBuilder: the builder collects the title,
 * message, button texts and listener, build() wraps it, and show(Context) inflates the layout,
 * fills it from the builder's fields and opens a new Dialog. The buttons do not close the dialog
 * themselves; each hands the listener the clicked view and this ConfirmDialog, so the listener
 * calls dismiss() when it wants the dialog gone. With no listener set, the buttons do nothing.
 */
package app.chat.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xtl.im2333.R;

/**
 * A dialog with a title, an optional message and cancel / confirm buttons that call its listener.
 */
public class ConfirmDialog {

    private final ConfirmDialogBuilder builder;

    private Dialog dialog;

    private ConfirmDialog(ConfirmDialogBuilder builder) {
        this.builder = builder;
    }

    public void show(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_confirm_dialog, null);
        ((TextView) view.findViewById(R.id.tvConfirmTitle)).setText(builder.title);
        TextView message = view.findViewById(R.id.tvConfirmMessage);
        message.setText(builder.message);
        // A null or empty message hides the message view, so a title-only dialog shows no blank
        // gap.
        message.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        TextView cancel = view.findViewById(R.id.tvConfirmCancel);
        TextView confirm = view.findViewById(R.id.tvConfirmOk);
        // A null button text keeps the label the layout already has.
        if (builder.cancelText != null) {
            cancel.setText(builder.cancelText);
        }
        if (builder.confirmText != null) {
            confirm.setText(builder.confirmText);
        }
        cancel.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onCancel(v, this);
            }
        });
        confirm.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onConfirm(v, this);
            }
        });
        // Each show() creates a new Dialog and overwrites the field, so dismiss() reaches only the
        // most recently shown one.
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing when show() was never called.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm(View v, ConfirmDialog dialog);

        void onCancel(View v, ConfirmDialog dialog);
    }

    public static class ConfirmDialogBuilder {

        private final String title;

        private String message;

        private String cancelText;

        private String confirmText;

        private ConfirmDialogListener listener;

        public ConfirmDialogBuilder(String title) {
            this.title = title;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog build() {
            // The dialog keeps a reference to this builder, so setters called after build() still
            // change what a later show() displays.
            return new ConfirmDialog(this);
        }
    }
}
