package app.chat.net;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * The activity may be null, so callers must check before use.
 */
public interface ActivityHost extends BaseView {
    @Nullable
    Activity getActivity();
}
