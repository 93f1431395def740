package app.chat.net;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts for messages and errors.
 */
public class ToastUtil {

    public static void show(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showError(String error) {
        ToastUtils.showShort(error);
    }
}
