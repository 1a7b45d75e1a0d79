package com.adsdk.ads.nativead;

/**
 * Where and how a native ad view was clicked, as AdViewClickListener.onClick gets it.
 */
public class ClickInfo {
}
