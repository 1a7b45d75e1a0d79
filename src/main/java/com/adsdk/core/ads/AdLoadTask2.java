/*
 * A Runnable that captures one AdUnit at construction and passes it to a native run when the task
 * executes.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class AdLoadTask2 implements Runnable {
    public final AdUnit adUnit;

    static {
        jaIm3Y.classes2Init0(216);
    }

    public AdLoadTask2(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public native void run();
}
