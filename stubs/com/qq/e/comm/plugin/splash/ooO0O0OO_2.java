package com.qq.e.comm.plugin.splash;

/**
 * Stand-in for the ad network SDK's splash preload frequency check. The SDK's limits are not in
 * the source, so it counts nothing and lets every call through.
 */
public class ooO0O0OO_2 {
    public static boolean OO0o0o(String posId) {
        return true;
    }
}
