/*
 * Counterpart of AdRegistrar that takes a plain ViewGroup instead of a NativeAdHolder.
 * BaseNativeAd keeps one in mRegisterListener.
 */
package com.adsdk.ads.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public interface AdViewGroupRegistrar {
    /**
     * 注册广告View
     */
    void registerAd(final ViewGroup nativeAdHolder, final List<View> texts,
                    final FrameLayout.LayoutParams params);
}
