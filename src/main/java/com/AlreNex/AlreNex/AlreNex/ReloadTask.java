/*
 * Runnable holding one BannerAdListener, set once in the constructor, for its native run.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

public class ReloadTask implements Runnable {

    static {
        jaIm3Y.classesInit0(171);
    }

    public final BannerAdListener retryHandler;

    public ReloadTask(BannerAdListener retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public native void run();
}
