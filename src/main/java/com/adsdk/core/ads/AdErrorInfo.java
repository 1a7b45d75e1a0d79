package com.adsdk.core.ads;

/**
 * Error details held by an AdUnit.
 */
public class AdErrorInfo {
}
