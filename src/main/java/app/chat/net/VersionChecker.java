/*
 * Asks for storage permission, then requests the server's version info and shows an update dialog
 * when one is flagged. A failed request walks the domain list: it drops the failing base URL,
 * switches to the next one and retries. When the list runs out, it fetches a gateway list and
 * retries, and after six such fetches it falls back to the default URL. DismissListener fires when
 * the check ends without a dialog or when the dialog closes. Call release so that pending requests
 * tagged with this checker are cancelled.
 */
package app.chat.net;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.oblaria.appupdate.entity.AppUpdate;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.SysVersionReq;
import com.oblaria.httpclient.model.response.DomainResp;
import com.oblaria.httpclient.model.response.SysVersionResp;
import com.xtl.im2333.R;

import java.util.List;
import java.util.Locale;

/**
 * Description:检测版本信息
 */
public class VersionChecker {
    /**
     * Shared by every instance; it counts calls to checkPermissionAndVersion.
     */
    public static int requestCounter = 0;
    public static boolean forceStoragePermission = false;
    /**
     * Per-instance count of gateway-list fetches, checked by switchToBackupGateway.
     */
    public int retryCount = 0;
    public FragmentActivity activity;
    public VersionListener versionListener = null;
    public DismissListener dismissListener = null;

    public VersionChecker(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels every request tagged with this checker and drops the activity reference.
     */
    public void release() {
        HttpClient.cancel(this);
        activity = null;
    }

    public void setVersionListener(VersionListener listener) {
        this.versionListener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 检查权限和版本信息
     */
    public void checkPermissionAndVersion() {
        // Once the forced path has run, the first normal check is skipped because that path
        // already requested permission and version; calls two, three and later still proceed.
        ++requestCounter;
        if (forceStoragePermission)
            if (requestCounter == 1)
                return;//第一次已经强制了
        PermissionUtils permission = PermissionUtils.permission("STORAGE");
        // The rationale handler always asks for the permission again.
        permission.rationale((transActivity, shouldRequest) -> shouldRequest.again(true));
        permission.callback(this::onStoragePermissionResult);
        permission.request();
    }

    /**
     * 强制申请权限和提醒
     */
    public void forceCheckPermissionAndVersion() {
        forceStoragePermission = true;
        PermissionUtils permission = PermissionUtils.permission("STORAGE");
        permission.rationale((transActivity, shouldRequest) -> shouldRequest.again(true));
        permission.callback(this::onForcedPermissionResult);
        permission.request();
    }

    /**
     * The grant outcome is ignored here and in the forced handler, so the version check runs
     * whether or not storage was granted.
     */
    private void onStoragePermissionResult(boolean isAllGranted, List granted, List deniedForever, List denied) {
        requestVersion();
    }

    private void onForcedPermissionResult(boolean isAllGranted, List granted, List deniedForever, List denied) {
        requestVersion();
    }

    public final void requestVersion() {
        // Sends the installed version name, and the tag lets release cancel this request.
        BaseReq<SysVersionResp> req = new SysVersionReq(AppUtils.versionName());
        req.setTag(this);
        req.get(new StringCallback<SysVersionResp>() {
            @Override
            public void onFailure(String errMsg) {
                List<String> list;
                String baseUrl = FileUrlUtils.getBaseUrl();
                list = FileUrlUtils.getDomainList();
                if (list != null) {
                    // Removing the failing URL first makes list.get(0) a different line; for
                    // example, list [A, B] with base A becomes [B], and B is tried next.
                    list.remove(baseUrl);
                    DebugLog.error("升级接口报错，移除 baseUrl=" + baseUrl);
                    if (list.size() > 0) {
                        ToastUtil.show("默认线路不通，正在切换网络线路 请稍等...");
                        String newBaseUrl = list.get(0);
                        // The new URL goes to both FileUrlUtils and ServerConfig, and the trimmed
                        // list is saved, so the retry and later failures use them.
                        FileUrlUtils.baseUrl = newBaseUrl;
                        ServerConfig.setBaseUrl(newBaseUrl);
                        ServerConfig.setDomainList(list);
                        DebugLog.error("设置 并重新请求 baseUrl=" + newBaseUrl);
                        requestVersion();
                    } else {
                        DebugLog.error("domainList is empty 全失败了 requestCount " + retryCount);
                        // A list that has been emptied and a list that was null both fall through
                        // to the gateway fetch.
                        switchToBackupGateway(errMsg);
                    }
                } else {
                    DebugLog.error("domainList is empty 本来就空的 继续轮询 等等 oss 数据回来  requestCount " + retryCount);
                    switchToBackupGateway(errMsg);
                }
            }

            @Override
            public void onSuccess(SysVersionResp data) {
                // The listener sees every successful result before the dialog decision.
                if (versionListener != null) versionListener.onVersionResult(data);
                // Only updateStatus 1 shows the dialog; any other value ends the check.
                if (data.getUpdateStatus() == 1) {
                    showUpdateDialog(data);
                } else {
                    if (dismissListener != null) dismissListener.onDismiss();
                }
            }
        });
    }

    public final void switchToBackupGateway(String msg) {
        // Trace: retryCount values 0 through 5 each lead to an increment and a fetch, so six
        // fetches run; the next call sees 6, gives up and restores the default URL.
        if (retryCount > 5) {
            ToastUtil.showError(msg);
            ServerConfig.setBaseUrl(ServerEnv.getDefaultUrl());
            if (dismissListener != null) dismissListener.onDismiss();
        } else {
            retryCount++;
            ToastUtil.show("默认线路不通，正在获取备用线路 " + retryCount + "，请稍等...");
            fetchGatewayList();
        }
    }

    public void fetchGatewayList() {
        // Fetches the gateway list from a fixed config address; an error leads straight to another
        // version request.
        Downloader.get("https://config.example/gateway.json").execute(new StringResponseCallback() {
            @Override
            public void onError(DownloadResponse<String> response) {
                requestVersion();
            }

            @Override
            public void onSuccess(DownloadResponse<String> response) {
                DebugLog.error("reqGatewayUrlList  --------- >  " + response.body());
                try {
                    // Replaces the domain list with the parsed gateway field, which the next
                    // failed request will walk.
                    ServerConfig.setDomainList(JsonUtils.fromJson(response.body(), DomainResp.class).gateway);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse error retries the version request too, as a failed fetch does.
                requestVersion();
            }
        });
    }

    public final void showUpdateDialog(SysVersionResp resp) {
        // The download URL is made absolute through FileUrlUtils, and forceUpdate is on only when
        // getForceUpdate is 1.
        AppUpdate appUpdate = new AppUpdate.Builder(FileUrlUtils.getFullUrl(resp.getDownloadUrl()))
                .updateResourceId(R.layout.tmd_dialog_update2)
                .forceUpdate(resp.getForceUpdate() == 1)//是否强制升级
                .updateTitle(String.format(Locale.getDefault(), "发现新版本v%s", resp.getVersionName()))//更新弹框标题
                .updateInfo(resp.getUpdateInfo()) //更新信息
                .manualUpdateUrl(resp.getManualUpdateUrl()) //手动更新下载地址
                .build();

        // Both overrides call super first; closing the dialog ends the check through
        // dismissListener, and errors are also shown as a toast.
        AppUpdateDialog updateDialog = new AppUpdateDialog(activity, appUpdate) {
            @Override
            public void onDismiss() {
                super.onDismiss();
                if (dismissListener != null) dismissListener.onDismiss();
            }

            @Override
            public void onError(@NonNull String msg) {
                super.onError(msg);
                ToastUtil.showError(msg);
            }
        };
        updateDialog.show();
    }

    public interface VersionListener {
        void onVersionResult(SysVersionResp resp);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
