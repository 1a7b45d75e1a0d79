package com.vivo.mobilead.util;

/** Request-wide device values: the ad source of the last request, access method and device state. */
public class DeviceUtils {
    private static int adSource;

    public static void setAdSource(int source) {
        adSource = source;
    }

    public static int getAccessMethod() {
        return adSource;
    }

    public static int getDeviceState() {
        return 0;
    }
}
