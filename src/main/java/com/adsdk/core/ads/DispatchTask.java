/*
 * A Runnable that captures a NativeDispatchProxy, an AdUnit and an AdHost at construction, so a
 * call can be posted to another thread with its arguments already fixed before its native run
 * executes.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class DispatchTask implements Runnable {
    public final NativeDispatchProxy dispatcher;
    public final AdUnit adUnit;
    public final AdHost host;

    static {
        jaIm3Y.classes2Init0(643);
    }

    public DispatchTask(NativeDispatchProxy dispatcher, AdUnit adUnit, AdHost host) {
        this.dispatcher = dispatcher;
        this.adUnit = adUnit;
        this.host = host;
    }

    @Override
    public native void run();
}
