package com.base.chat.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shrunk to a few lines, with a "展开/收起" line under it when it is longer; a tap expands
 * or shrinks it and reports the new state.
 */
public class TextViewExpandableAnimation extends LinearLayout {
    private static final int SHRINK_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    private boolean shrink;
    private OnStateChangeListener listener;

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(0xFF222222);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF4C94FF);
        addView(content);
        addView(toggle);
        setOnClickListener(v -> {
            setShrinkState(!shrink);
            if (listener != null) {
                listener.onStateChange(shrink);
            }
        });
        setShrinkState(true);
    }

    public void setText(CharSequence text) {
        content.setText(text);
        updateToggle();
    }

    public void setShrinkState(boolean shrink) {
        this.shrink = shrink;
        content.setMaxLines(shrink ? SHRINK_LINES : Integer.MAX_VALUE);
        toggle.setText(shrink ? "展开" : "收起");
        updateToggle();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** The toggle line shows once the laid-out text has more lines than the shrunk view. */
    private void updateToggle() {
        content.post(() -> toggle.setVisibility(content.getLineCount() > SHRINK_LINES ? VISIBLE : GONE));
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }
}
