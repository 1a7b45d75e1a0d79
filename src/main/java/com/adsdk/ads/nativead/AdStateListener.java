package com.adsdk.ads.nativead;

/**
 * 广告状态监听器.
 */
public interface AdStateListener {
}
