package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a native express ad.
 */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdFailed(VivoAdError error);
}
