package com.adsdk.core.ads;

/**
 * Callback told when an AdUnit's ad is dismissed.
 */
public interface AdDismissCallback {
}
