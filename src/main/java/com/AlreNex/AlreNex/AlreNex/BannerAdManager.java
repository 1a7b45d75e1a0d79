package com.AlreNex.AlreNex.AlreNex;

/**
 * Banner ad agent that VivoAdManager keeps. Its logic is native in the original; only the type is named here.
 */
public class BannerAdManager {
}
