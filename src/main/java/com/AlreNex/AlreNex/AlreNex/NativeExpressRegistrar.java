/*
 * AdViewGroupRegistrar implementation that pairs a NativeExpressAdListener with one
 * VivoNativeExpressView. Both are fixed at construction and read by the native registerAd.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.ads.nativead.AdViewGroupRegistrar;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class NativeExpressRegistrar implements AdViewGroupRegistrar {
    static {
        jaIm3Y.classesInit0(19);
    }

    public final NativeExpressAdListener nativeExpressHandler;
    public final VivoNativeExpressView expressView;

    public NativeExpressRegistrar(
            NativeExpressAdListener nativeExpressHandler,
            VivoNativeExpressView expressView) {
        this.nativeExpressHandler = nativeExpressHandler;
        this.expressView = expressView;
    }

    /**
     * Unlike NativeAdRegistrar it gets a plain ViewGroup container rather than a holder; the
     * express view it works with comes from the field, not from the arguments.
     */
    @Override
    public native void registerAd(ViewGroup container,
            List<View> clickableViews, FrameLayout.LayoutParams params);
}
