/*
 * A listener for the events of an AdUnit: loaded, failed with an AdError2, clicked, closed and
 * shown.
 */
package com.adsdk.core.ads;

public interface AdListener2 {
    void onAdLoaded(AdUnit adUnit);

    void onAdError(AdUnit adUnit, AdError2 adError2);

    void onClicked(AdUnit adUnit);

    void onAdClosed(AdUnit adUnit);

    void onAdShown(AdUnit adUnit);
}
