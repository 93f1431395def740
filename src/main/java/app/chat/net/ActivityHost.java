package app.chat.net;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * 基础视图(继承之后,可以获取到Activity)
 * The activity may be null, so callers must check before use.
 */
public interface ActivityHost extends BaseView {

    /**
     * 获取当前的 Activity 对象
     */
    @Nullable
    Activity getActivity();
}
