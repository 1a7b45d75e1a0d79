/*
 * AdRegistrar implementation tied to one AdSession and one NativeAd. Its native registerAd
 * receives a NativeAdHolder, the list of clickable views and FrameLayout.LayoutParams.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.View;
import android.widget.FrameLayout;

import com.adsdk.ads.nativead.AdRegistrar;
import com.adsdk.ads.nativead.NativeAd;
import com.adsdk.ads.nativead.NativeAdHolder;

import java.util.List;

public class NativeAdRegistrar implements AdRegistrar {
   
    static {
        jaIm3Y.classesInit0(15);
    }
    
    public final AdSession adSession;
    public final NativeAd adRequest;

    public NativeAdRegistrar(AdSession adSession, NativeAd adRequest) {
        this.adSession = adSession;
        this.adRequest = adRequest;
    }

    /**
     * Clickable views arrive as a List chosen by the caller, separate from the holder itself.
     */
    @Override
    public native void registerAd(NativeAdHolder adHolder, List<View> clickableViews, FrameLayout.LayoutParams layoutParams);
}
