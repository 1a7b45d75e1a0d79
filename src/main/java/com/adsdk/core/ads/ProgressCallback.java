package com.adsdk.core.ads;

/**
 * Callback for an AdUnit's progress.
 */
public interface ProgressCallback {
}
