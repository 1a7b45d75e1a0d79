/*
 * Mutable holder for the app an ad offers, filled field by field through setters; only packageName
 * has a getter, and each field stays null or 0 until its setter runs.
 */
package app.model;

/** The app an ad offers: its name, version, developer, policy pages, package and icon. */
public class AppInfo {
    public String appName;
    public String versionName;
    /**
     * A long beside the free-text versionName; nothing checks that the two agree.
     */
    public long versionCode;
    public String developer;
    public String permissionsUrl;
    public String privacyUrl;
    /**
     * A value without a colon is what AppInstalledChecker.isInstalled looks up as a package rather
     * than as a link.
     */
    public String packageName;
    /**
     * Kept as the text it was set with; it is never parsed.
     */
    public String updateTime;
    public String icon;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
