package com.core;

import android.os.Build;

/** Device facts for the app's helpers. */
public class NativeCore {

    /** The current time in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Maker, brand, model and product of the device, space-separated. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT;
    }
}
