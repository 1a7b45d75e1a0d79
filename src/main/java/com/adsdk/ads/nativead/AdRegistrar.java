package com.adsdk.ads.nativead;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 注册监听器
 */

public interface AdRegistrar {
    /**
     * 注册广告视图
     *
     * @param nativeAdHolder NativeAdHolder 容器
     * @param texts          广告点击的区域
     * @param params         广告点击区域的布局属性
     */
    void registerAd(final NativeAdHolder nativeAdHolder, final List<View> texts, final FrameLayout.LayoutParams params);
}
