package com.AlreNex.AlreNex.AlreNex;

/**
 * Banner ad listener that ReloadTask acts on. Its logic is native in the original; only the type is named here.
 */
public class BannerAdListener {
}
