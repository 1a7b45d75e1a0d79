/*
 * A Runnable that captures an AdManager and an AdUnit at construction for its native run, so the
 * pair can be posted to a thread or handler and processed later.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class AdLoadRetryTask implements Runnable {
    public final AdManager owner;
    public final AdUnit adUnit;

    static {
        jaIm3Y.classes2Init0(815);
    }

    public AdLoadRetryTask(AdManager owner, AdUnit adUnit) {
        this.owner = owner;
        this.adUnit = adUnit;
    }

    @Override
    public native void run();
}
