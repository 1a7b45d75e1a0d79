/*
 * Click listener that captures a NativeAdHandler, an AdUnit, two VivoNativeExpressView references
 * and a boolean at construction. All five are public final fields, so they stay the same for every
 * click the native onClick handles.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.View;

import com.adsdk.core.ads.AdUnit;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeAdClickListener implements View.OnClickListener {
  
    static {
        jaIm3Y.classesInit0(90);
    }
    
    public final NativeAdHandler nativeHandler;
    public final AdUnit adParams;
    public final VivoNativeExpressView expressView;
    /**
     * Final, so its value is fixed for the life of the listener and cannot change between clicks.
     */
    public final boolean enabled;
    /**
     * A second VivoNativeExpressView, held apart from expressView; the constructor accepts null
     * for either without a check.
     */
    public final VivoNativeExpressView secondaryView;

    public NativeAdClickListener(NativeAdHandler nativeHandler,
            AdUnit adParams, VivoNativeExpressView expressView,
            boolean enabled, VivoNativeExpressView secondaryView) {
        this.nativeHandler = nativeHandler;
        this.adParams = adParams;
        this.expressView = expressView;
        this.enabled = enabled;
        this.secondaryView = secondaryView;
    }

    @Override
    public native void onClick(View v);
}
