package com.adsdk.core.ads;

/**
 * Load job that AdCallbackBridge reports to. Its logic is native in the original; only the type is named here.
 */
public class AdLoadTask {
}
