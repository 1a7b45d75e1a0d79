package com.vivo.unionsdk.utils;

/** The MIIT device-id (OAID) SDK that the app ships with. */
public class MiitHelper {

    /** Whether the outside OAID SDK is in the app, so its supplier config must be too. */
    public static boolean isOutward() {
        try {
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
