package com.adsdk.core.ads;

/**
 * Error of an ad request, as AdUnit, AdListener2 and AdEventListener carry it.
 */
public class AdError2 {
}
