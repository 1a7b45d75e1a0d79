/*
 * Implements the five UnifiedVivoInterstitialAdListener callbacks for ready, close, failure, show
 * and click, each declared native. The ClickTargetHost and AdUnit fixed at construction are the
 * state those callbacks share.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

import com.adsdk.core.ads.AdUnit;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialListener implements UnifiedVivoInterstitialAdListener {
    static {
        jaIm3Y.classesInit0(135);
    }

    public final ClickTargetHost splashHandler;
    public final AdUnit adParams;

    public InterstitialListener(ClickTargetHost splashHandler, AdUnit adParams) {
        this.splashHandler = splashHandler;
        this.adParams = adParams;
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdClose();

    /**
     * The only callback here that carries data: the VivoAdError for the failure.
     */
    @Override
    public native void onAdFailed(VivoAdError error);

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();
}
