package app.chat.net;

/**
 * This app's name and version, from its package info.
 */
public final class AppUtils {
    private AppUtils() {}

    public static String appName() {
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }

    public static String versionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static int versionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }
}
