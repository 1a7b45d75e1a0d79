/*
 * Holds one process-wide cache switch, which stays on until setCacheEnabled turns it off; the
 * single instance is created with the class.
 */
package com.vivo.mobilead.manager;

/** Switches of the SDK's configuration. */
public class SdkConfigManager {
    private static final SdkConfigManager instance = new SdkConfigManager();
    private boolean cacheEnabled = true;

    public static SdkConfigManager getInstance() {
        return instance;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
}
