package com.adsdk.ads.nativead;

/**
 * 广告点击监听器
 */

public interface AdClickListener {
    /**
     * 广告点击回调
     */
    void onAdClick();
}
