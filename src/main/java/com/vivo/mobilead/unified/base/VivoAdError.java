package com.vivo.mobilead.unified.base;

/**
 * Error of an ad request, as the ad listeners get it.
 */
public class VivoAdError {
}
