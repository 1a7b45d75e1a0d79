package com.adsdk.core.ads;

/**
 * Result of opening an ad, as AdEventListener.onOpenResult gets it.
 */
public class OpenResult {
}
