package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a float-icon ad.
 */
public interface UnifiedVivoFloatIconAdListener {
    void onAdFailed(VivoAdError error);
}
