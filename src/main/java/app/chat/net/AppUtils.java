package app.chat.net;

/**
 * Facts about this app.
 */
public final class AppUtils {

    public static String versionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
