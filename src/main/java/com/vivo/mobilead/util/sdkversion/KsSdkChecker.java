/*
 * Reports whether KsAdSDK returns exactly the version string that StringDecoder yields. Any other
 * value, including null, gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import com.kwad.sdk.api.KsAdSDK;

import app.crypto.StringDecoder;

public class KsSdkChecker {

    public static boolean isSdkVersionMatch() {
        String actualVersion = KsAdSDK.getSDKVersion();
        String expectedVersion = StringDecoder.decode(new byte[]{}, 137);
        return expectedVersion.equals(actualVersion);
    }
}
