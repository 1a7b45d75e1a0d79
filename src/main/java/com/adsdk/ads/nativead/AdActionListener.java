package com.adsdk.ads.nativead;

/**
 * 事件监听器.
 */
public interface AdActionListener {
}
