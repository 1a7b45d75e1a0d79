package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of an exit float ad.
 */
public interface ExitFloatAdListener {
    void onAdFailed(VivoAdError error);
}
