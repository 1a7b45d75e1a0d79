package com.kwad.sdk.api;

/** Stand-in for another ad network's SDK entry; that SDK is not part of this app, so it has no version. */
public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return null;
    }
}
