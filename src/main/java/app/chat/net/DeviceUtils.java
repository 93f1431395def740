/*
 * Reports the device's maker, model, Android version name and SDK level, each by calling the
 * utilcode library's DeviceUtils under its full package name.
 */
package app.chat.net;

/**
 * This device's maker, model and Android version.
 */
public final class DeviceUtils {
    private DeviceUtils() {}

    public static String manufacturer() {
        return com.blankj.utilcode.util.DeviceUtils.getManufacturer();
    }

    public static String model() {
        return com.blankj.utilcode.util.DeviceUtils.getModel();
    }

    public static String versionName() {
        return com.blankj.utilcode.util.DeviceUtils.getSDKVersionName();
    }

    public static int versionCode() {
        return com.blankj.utilcode.util.DeviceUtils.getSDKVersionCode();
    }
}
