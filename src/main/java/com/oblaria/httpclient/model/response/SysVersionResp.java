/*
 * Holds the sysVersion reply: the status flag, the force flag, the newer version's name and notes,
 * and two URLs, downloadUrl and manualUpdateUrl. Each getter returns its field as parsed.
 */
package com.oblaria.httpclient.model.response;

/** The version answer: updateStatus 1 means a newer version is out. */
public class SysVersionResp {
    public int updateStatus;
    public String downloadUrl;
    /**
     * An int flag rather than a boolean, so callers compare it by value.
     */
    public int forceUpdate;
    public String versionName;
    public String updateInfo;
    public String manualUpdateUrl;

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getManualUpdateUrl() {
        return manualUpdateUrl;
    }
}
