/*
 * Reports whether the TTAdSdk ad manager returns exactly the version string that StringDecoder
 * yields. A null version gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.crypto.StringDecoder;

public class TtSdkChecker {

    public static boolean isSdkVersionMatch() {
        String actualVersion = TTAdSdk.getAdManager().getSDKVersion();
        String expectedVersion = StringDecoder.decode(new byte[]{}, 85);
        return expectedVersion.equals(actualVersion);
    }
}
