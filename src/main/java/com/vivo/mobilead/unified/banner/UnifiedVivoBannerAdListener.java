package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a banner ad.
 */
public interface UnifiedVivoBannerAdListener {
    void onAdFailed(VivoAdError error);
}
