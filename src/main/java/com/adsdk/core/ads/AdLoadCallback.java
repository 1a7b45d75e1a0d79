package com.adsdk.core.ads;

/**
 * Callback for an ad load, kept by AdListenerRegistry per ad unit.
 */
public interface AdLoadCallback {
}
