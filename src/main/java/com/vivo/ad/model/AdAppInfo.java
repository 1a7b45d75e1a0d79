/*
 * Holds the details of an advertised app behind read-only getters. The constructor fills five of
 * them; every other field has neither a setter nor a constructor argument in this class, so on an
 * object made by that constructor those getters return null, 0 or 0.0.
 */
package com.vivo.ad.model;

/** The app an ad offers for download: its download address (app id), names, package and size in KB. */
public class AdAppInfo {
    private String appId;
    private String appTitle;
    private String appName;
    private String packageName;
    /**
     * fileSize comes from the constructor and is separate from size below; each is read by its own
     * getter.
     */
    private long fileSize;

    /**
     * Arguments are stored as given, with no null or range check, so a null id or a negative size
     * passes through.
     */
    public AdAppInfo(String appId, String appTitle, String appName, String packageName, long fileSize) {
        this.appId = appId;
        this.appTitle = appTitle;
        this.appName = appName;
        this.packageName = packageName;
        this.fileSize = fileSize;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getFileSize() {
        return fileSize;
    }

    private String name;
    private String developer;
    private String versionName;
    private float score;
    private String downloadCount;
    private long size;

    public String getName() {
        return name;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersionName() {
        return versionName;
    }

    public float getScore() {
        return score;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public long getSize() {
        return size;
    }

    private String iconUrl;
    private int installType;

    public String getIconUrl() {
        return iconUrl;
    }

    /** 1 when the app installs on its own after the download. */
    public int getInstallType() {
        return installType;
    }

    private String description;

    public String getDescription() {
        return description;
    }
}
