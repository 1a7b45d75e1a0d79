package com.adsdk.core.ads;

/**
 * Ad controller that ActivityLifecycleListener and AdContainerBridge serve. Its logic is native in the original; only the type is named here.
 */
public class AdController {
}
