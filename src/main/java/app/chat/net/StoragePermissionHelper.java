/*
 * Requests the storage permission group through PermissionUtils and runs a given task once
 * everything is granted. getInstance lazily creates one shared helper on the application context.
 */
package app.chat.net;

import android.app.Application;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

public class StoragePermissionHelper extends BaseAppHelper {

    public static StoragePermissionHelper instance;

    public StoragePermissionHelper(Application application) {
        super(application);
    }

    public static StoragePermissionHelper getInstance() {

        if (instance == null) {
            instance = new StoragePermissionHelper(AppContextProvider.getApp());
        }
        return  instance;
    }

    //请求存储权限
    public void requestStoragePermission(final Runnable runnable) {

        PermissionUtils permissionUtils = PermissionUtils.permission("STORAGE");
        permissionUtils.rationale((activity, shouldRequest) -> {
            // The rationale step always asks again, with no explanation shown first.
            shouldRequest.again(true);
        });

        permissionUtils.callback((isAllGranted, granted, deniedForever, denied) -> {
            if (isAllGranted) {
                runnable.run();
            } else {
                // Only a permanent denial gets a toast and the app settings screen; an ordinary
                // denial ends silently, without running the task.
                if (!deniedForever.isEmpty()) {
                    ToastUtils.showShort("存储权限被禁用，请打开权限！");
                    PermissionUtils.launchAppDetailsSettings();
                }
            }

        });

        permissionUtils.request();
    }
}
