package com.qq.e.comm.managers.status;

/** Stand-in for another ad network's SDK status; that SDK is not part of this app, so it has no version. */
public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return null;
    }
}
