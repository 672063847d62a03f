/*
 * Holds the version check's data as a JavaBean that fastjson fills through its setters;
 * VersionUpdateFragment compares versionCode with the installed app's, uses forceUpdate to decide
 * whether the dialog can be postponed, and hands depict to the dialog's list.
 */
package com.eldero.android.appupdate;

import java.util.List;

/**
 * The server's version info (the "data" of front/app/getVersionInfo): the newest version, where its package is,
 * whether the update is forced, and what it brings.
 */
public class UpdateBean {
    private String versionName;
    /**
     * Only a value strictly greater than the installed versionCode offers an update; an equal
     * value counts as current.
     */
    private int versionCode;
    private String downloadUrl;
    /**
     * When true the dialog gets no negative button.
     */
    private boolean forceUpdate;
    /**
     * Each entry becomes one row of UpdateMessageAdapter, in list order.
     */
    private List<DepictBean> depict;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public List<DepictBean> getDepict() {
        return depict;
    }

    public void setDepict(List<DepictBean> depict) {
        this.depict = depict;
    }

    /** One point of what the version brings: a subtitle and its text. */
    public static class DepictBean {
        /**
         * Null or empty hides the row's subtitle view.
         */
        private String subtitle;
        private String content;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
