/*
 * Describes a text-input dialog action. A Builder collects the prompt, button labels, hint,
 * minimum lines and an optional length cap, then builds a fixed config. setupEditText applies this
 * config to a caller's EditText and keeps it; the confirm listener later reads its text.
 * setupEditText must therefore run before confirm is clicked. Both buttons hand the clicked button
 * and this action to the Callback, and do nothing when no callback is set.
 */
package app.chat.net;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ChatTextAction extends TextActionBase {

    public interface Callback {
        void onConfirm(View view, ChatTextAction action, String text);

        void onCancel(View view, ChatTextAction action);
    }

    public final CharSequence text;
    public final String confirmText;
    public final String cancelText;
    public final Callback callback;
    public EditText editText;
    public final int minLines;
    public final String hint;
    public final Integer maxLength;

    public static class Builder {
        public final CharSequence text;
        public String confirmText = "确定";
        /**
         * The Builder has no setter for this, so built actions always use this cancel label.
         */
        public String cancelText = "取消";
        public Callback callback;
        /**
         * Without setMinLines, the input shows at least three lines.
         */
        public int minLines = 3;
        public String hint = "";
        /**
         * Null means setupEditText adds no length filter.
         */
        public Integer maxLength = null;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setMinLines(int minLines) {
            this.minLines = minLines;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * With 20, for example, typing or pasting is cut off at 20 characters.
         */
        public Builder setMaxLength(Integer maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public ChatTextAction build() {
            return new ChatTextAction(text, confirmText, cancelText, callback, minLines, hint, maxLength);
        }
    }

    public ChatTextAction(CharSequence text, String confirmText, String cancelText, Callback callback, int minLines, String hint, Integer maxLength) {
        this.text = text;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callback = callback;
        this.minLines = minLines;
        this.hint = hint;
        this.maxLength = maxLength;
    }

    @Override
    public void setupEditText(EditText editText) {
        this.editText = editText;
        editText.setMinLines(minLines);
        editText.setHint(hint);
        // No length limit when none was set
        if (maxLength != null) {
            // setFilters replaces any filters already on the EditText rather than adding to them.
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public void bindCancel(TextView button) {
        button.setText(cancelText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(button, ChatTextAction.this);
                }
            }
        });
    }

    @Override
    public void bindConfirm(TextView button) {
        button.setText(confirmText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The text is read at click time, so it reflects the user's final edits.
                    callback.onConfirm(button, ChatTextAction.this, editText.getText().toString());
                }
            }
        });
    }

    @Override
    public void bindText(TextView view) {
        view.setText(text);
    }
}
