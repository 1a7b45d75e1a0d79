package com.adsdk.core.ads;

/**
 * Data of the ad an AdUnit holds.
 */
public class AdData {
}
