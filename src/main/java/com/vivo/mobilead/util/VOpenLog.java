package com.vivo.mobilead.util;

/** Log of the ad SDK's open (media-facing) side. */
public class VOpenLog {
    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtil.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
