/*
 * Runnable carrying a NativeAdHandler and an AdUnit to its native run, so that work can be
 * scheduled on a thread or handler.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

import com.adsdk.core.ads.AdUnit;

public class OpenAdTask implements Runnable {

    
    static {
        jaIm3Y.classesInit0(190);
    }
    
    public final NativeAdHandler nativeHandler;
    public final AdUnit adParams;

    public OpenAdTask(NativeAdHandler nativeHandler, AdUnit adParams) {
        this.nativeHandler = nativeHandler;
        this.adParams = adParams;
    }

    @Override
    public native void run();
}
