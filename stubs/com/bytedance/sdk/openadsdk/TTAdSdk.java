package com.bytedance.sdk.openadsdk;

/** Stand-in for another ad network's SDK entry; that SDK is not part of this app, so its manager has no version. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static final class TTAdManager {
        public String getSDKVersion() {
            return null;
        }
    }
}
