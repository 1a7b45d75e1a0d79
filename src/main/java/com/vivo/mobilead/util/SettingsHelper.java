/*
 * One shared instance whose getters each return a constant: an empty string for the text settings,
 * false for every flag and 0 for getCustomLevel. Callers always see these defaults.
 */
package com.vivo.mobilead.util;

/** Settings the media sets on the SDK and values the server hands back; empty until set. */
public class SettingsHelper {
    private static final SettingsHelper instance = new SettingsHelper();

    public static SettingsHelper getInstance() {
        return instance;
    }

    public String getClientInfo() {
        return "";
    }

    public boolean isEnabled() {
        // With every flag false, callers take the same path each time: feature disabled, no
        // external cache, permission not granted and request limit not reached.
        return false;
    }

    public boolean isExternalCacheEnabled() {
        return false;
    }

    public boolean isPermissionGranted() {
        return false;
    }

    public boolean hasReachedRequestLimit() {
        return false;
    }

    public String getRegionId() {
        return "";
    }

    public String getPermissionConfig() {
        return "";
    }

    public String getGpsLon() {
        return "";
    }

    public int getCustomLevel() {
        return 0;
    }

    public String getCustomInfo() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }
}
