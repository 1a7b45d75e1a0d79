package com.qq.e.comm.constants;

/** Stand-in for the ad network SDK's custom component names: the app sets none, so each is null. */
public class CustomPkgConstants {
    public static String getADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }
}
