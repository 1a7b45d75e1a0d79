package com.AlreNex.AlreNex.AlreNex;

/**
 * Interstitial (plaque) ad agent that VivoAdManager keeps; its listeners, tasks and touch handler report to it. Its logic is native in the original; only the type is named here.
 */
public class ClickTargetHost {
}
