/*
 * Describes an offered update and is built through Builder. The download URL is fixed at
 * construction. The resource id, force flag, title, info and manual URL default to 0, false and
 * null until Builder sets them. Only getters are public, so after build only Builder can change
 * the fields.
 */
package com.oblaria.appupdate.entity;

/**
 * What an update offers: where to download it, how the dialog looks and whether it is forced.
 */
public class AppUpdate {
    private final String downloadUrl;
    private int updateResourceId;
    private boolean forceUpdate;
    private String updateTitle;
    private String updateInfo;
    private String manualUpdateUrl;

    /**
     * The constructor is private, so instances come only from Builder.
     */
    private AppUpdate(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getManualUpdateUrl() {
        return manualUpdateUrl;
    }

    public static class Builder {
        private final AppUpdate update;

        public Builder(String downloadUrl) {
            update = new AppUpdate(downloadUrl);
        }

        /**
         * The value is stored and returned by getUpdateResourceId unchanged; 0 remains if this is
         * never called.
         */
        public Builder updateResourceId(int layoutId) {
            update.updateResourceId = layoutId;
            return this;
        }

        public Builder forceUpdate(boolean force) {
            update.forceUpdate = force;
            return this;
        }

        public Builder updateTitle(String title) {
            update.updateTitle = title;
            return this;
        }

        public Builder updateInfo(String info) {
            update.updateInfo = info;
            return this;
        }

        public Builder manualUpdateUrl(String url) {
            update.manualUpdateUrl = url;
            return this;
        }

        /**
         * Returns the same object on every call, not a copy. Setter calls made after build
         * therefore change an AppUpdate that has already been handed out.
         */
        public AppUpdate build() {
            return update;
        }
    }
}
