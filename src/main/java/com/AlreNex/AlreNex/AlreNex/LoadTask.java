/*
 * Runnable bound at construction to a ClickTargetHost and an AdUnit; run is native, and these two
 * final fields are its only Java-side inputs.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

import com.adsdk.core.ads.AdUnit;

public class LoadTask implements Runnable {

    static {
        jaIm3Y.classesInit0(179);
    }

    public final ClickTargetHost splashHandler;
    public final AdUnit adParams;

    public LoadTask(ClickTargetHost splashHandler, AdUnit adParams) {
        this.splashHandler = splashHandler;
        this.adParams = adParams;
    }

    @Override
    public native void run();
}
