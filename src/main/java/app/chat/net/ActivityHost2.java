package app.chat.net;

import android.app.Activity;

/**
 * 基础视图(继承之后,可以获取到Activity)
 */
public interface ActivityHost2 extends BaseView {

    /**
     * 获取当前的 Activity 对象
     */
    Activity getActivity();
}
