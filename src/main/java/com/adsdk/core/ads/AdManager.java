package com.adsdk.core.ads;

/**
 * Ad manager that the load, show, preload and refresh tasks and AdClickListener work for. Its logic is native in the original; only the type is named here.
 */
public class AdManager {
}
