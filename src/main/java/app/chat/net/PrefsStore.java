package app.chat.net;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

/**
 * <b>功能描述：</b> 用来保存一些简单的文本型的配置参数<br>
 */
public class PrefsStore {

    /**
     * One editor field is shared by every put call; the put methods are synchronized, so writes
     * from different threads take turns with it.
     */
    public static SharedPreferences.Editor editor;
    /**
     * 配置文件名字
     */
    public static String prefsName = "tio_http_preferences";

    /**
     * 获取SharedPreferences
     *
     * @return SharedPreferences
     */
    public static SharedPreferences getPrefs() {
        // Throws NullPointerException if the application context has not been provided yet.
        Application context = AppContextProvider.getApp();
        Objects.requireNonNull(context, "context is null");
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 功能描述: 获取字符串配置参数<br>
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return value
     */
    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * 功能描述: 设置字符串配置参数<br>
     *
     * @param key   键
     * @param value 值
     */
    public static synchronized void putString(String key, String value) {
        editor = getPrefs().edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    /**
     * 功能描述: 获取long类型的配置参数<br>
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return value
     */
    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    /**
     * 功能描述: 设置long类型的配置参数<br>
     *
     * @param key   键
     * @param value 值
     */
    public static synchronized void putLong(String key, long value) {
        editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
