package com.vivo.mobilead.model;

/** Server addresses of the ad requests, set when the SDK is configured. */
public class AdModel {
    public static String adUrl;
    public static String AdDownloadConfig;
}
