package com.AlreNex.AlreNex.AlreNex;

/**
 * Splash ad agent that VivoAdManager keeps. Its logic is native in the original; only the type is named here.
 */
public class SplashAgent {
}
