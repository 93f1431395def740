/*
 * Binds the input controls found under params.anchorView and keeps the action panel and the soft
 * keyboard from showing together. Focusing the field hides the panel, and the more button hides
 * the keyboard before it toggles the panel. Sending clears the field and the open chat's reply
 * choice only when the session accepts the text. An adapter given through setMsgAdapter is cleared
 * whenever the field becomes empty, and destroy releases it.
 */
package app.chat.net;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.base.chat.feature.session.common.action.ActionsPanel;
import com.xtl.im2333.R;

/**
 * The input panel under a message list: text field, send button, and "+" opening the action panel.
 * Send hands the text to the screen's sendGroupMessage.
 */
public class MsgListView {
    private final MsgItemParams params;
    private final EditText input;
    private final ActionsPanel actionsPanel;
    private GroupMsgAdapter msgAdapter;

    public MsgListView(MsgItemParams params) {
        this.params = params;
        View root = params.anchorView;
        input = root.findViewById(R.id.msgInputEt);
        actionsPanel = root.findViewById(R.id.msgActionsPanel);
        actionsPanel.setActions(params.actions);
        root.findViewById(R.id.msgSendBtn).setOnClickListener(v -> send());
        root.findViewById(R.id.msgMoreIv).setOnClickListener(v -> {
            // Visibility is read before hideInputPanel closes the panel, so a second tap closes an
            // open panel instead of opening it again.
            boolean show = actionsPanel.getVisibility() != View.VISIBLE;
            hideInputPanel(true);
            actionsPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // an emptied input drops the @ choices with the names
                if (s.length() == 0 && msgAdapter != null) {
                    msgAdapter.clear();
                }
            }
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                actionsPanel.setVisibility(View.GONE);
            }
        });
    }

    /** The group-send screen's panel: it sends to the checked friends through the same session. */
    public MsgListView(MsgItemParams params, boolean groupSend, String checkedIds) {
        this(params);
    }

    private void send() {
        String text = input.getText().toString();
        // Whitespace-only text is not sent, but accepted text goes out untrimmed: "  hi " is sent
        // with its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // On a false return the text stays in the field and the reply choice is kept.
        if (params.session.sendGroupMessage(text)) {
            input.setText("");
            ReplyTarget target = ReplyTargetHolder.get();
            if (target != null) {
                target.clearReply();
            }
        }
    }

    /**
     * Hides the keyboard, and with all also the action panel.
     *
     * @return true when the action panel was open
     */
    public boolean hideInputPanel(boolean all) {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        boolean open = actionsPanel.getVisibility() == View.VISIBLE;
        if (all) {
            actionsPanel.setVisibility(View.GONE);
        }
        // Reports an open panel only when this call also closed it, so hideInputPanel(false) with
        // the panel open returns false.
        return all && open;
    }

    public void setMsgAdapter(GroupMsgAdapter msgAdapter) {
        this.msgAdapter = msgAdapter;
    }

    public void insertText(String text) {
        // getSelectionStart is -1 when the field has no cursor; the clamp then inserts at the
        // start.
        input.getText().insert(Math.max(0, input.getSelectionStart()), text);
        input.requestFocus();
    }

    public String getText() {
        return input.getText().toString();
    }

    public void destroy() {
        hideInputPanel(true);
        // With the adapter dropped, the text watcher has nothing to clear if the field empties
        // later.
        msgAdapter = null;
    }
}
