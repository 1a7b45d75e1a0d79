/*
 * A Runnable that fixes four values together at construction for its native run: the AdManager,
 * the AdHost that supplies the Activity and accepts views, the BaseAdAgent and the AdUnit. The
 * task can then be posted to another thread with all of its inputs already captured.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class AdShowTask implements Runnable {
    public final AdManager owner;
    public final AdHost host;
    public final BaseAdAgent agent;
    public final AdUnit adUnit;

    static {
        jaIm3Y.classes2Init0(518);
    }

    public AdShowTask(AdManager owner, AdHost host, BaseAdAgent agent, AdUnit adUnit) {
        this.owner = owner;
        this.host = host;
        this.agent = agent;
        this.adUnit = adUnit;
    }

    @Override
    public native void run();
}
