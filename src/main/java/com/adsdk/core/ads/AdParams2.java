package com.adsdk.core.ads;

/**
 * Parameters handed to VivoAdManager.initSDK and BaseAdAgent.loadAdSource.
 */
public class AdParams2 {
}
