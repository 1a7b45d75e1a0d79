package com.adsdk.core.ads;

import com.adsdk.ads.nativead.BaseNativeAd;

public interface AdCallback {
    void onAdReady(BaseNativeAd baseNativeAd);

    void onAdInfo(String key, String value);
}
