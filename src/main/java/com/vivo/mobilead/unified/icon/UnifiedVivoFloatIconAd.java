package com.vivo.mobilead.unified.icon;

/**
 * A float icon ad.
 */
public class UnifiedVivoFloatIconAd {
}
