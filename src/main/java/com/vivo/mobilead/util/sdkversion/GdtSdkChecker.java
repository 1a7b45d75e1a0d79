/*
 * Reports whether SDKStatus returns exactly the version string that StringDecoder yields. Any
 * other value, including null, gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import com.qq.e.comm.managers.status.SDKStatus;

import app.crypto.StringDecoder;

public class GdtSdkChecker {

    public static boolean isSdkVersionMatch() {
        String actualVersion = SDKStatus.getSDKVersion();
        String expectedVersion = StringDecoder.decode(new byte[]{}, 41);
        return expectedVersion.equals(actualVersion);
    }
}
