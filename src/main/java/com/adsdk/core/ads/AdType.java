package com.adsdk.core.ads;

/**
 * Kind of an AdUnit's ad; a new AdUnit starts at DEFAULT.
 */
public enum AdType {
    DEFAULT
}
