package com.AlreNex.AlreNex.AlreNex;

/**
 * Native ad agent that VivoAdManager keeps; its click listeners and open task report to it. Its logic is native in the original; only the type is named here.
 */
public class NativeAdHandler {
}
