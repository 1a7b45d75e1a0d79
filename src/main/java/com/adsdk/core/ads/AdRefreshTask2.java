/*
 * A Runnable that keeps the AdManager it was built with for its native run; it has the same shape
 * as AdPreloadTask.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class AdRefreshTask2 implements Runnable {
    public final AdManager owner;

    static {
        jaIm3Y.classes2Init0(23);
    }

    public AdRefreshTask2(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
