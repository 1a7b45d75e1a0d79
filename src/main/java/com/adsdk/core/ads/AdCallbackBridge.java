/*
 * Implements AdCallback for one AdLoadTask. The task is kept in a public final field, and both
 * overridden callback methods are native.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

import com.adsdk.ads.nativead.BaseNativeAd;

/**
 * AdCallback implementation handled natively for its load task.
 */
public class AdCallbackBridge implements AdCallback {

    /**
     * Assigned once in the constructor, so each bridge stays tied to the same task for its
     * lifetime.
     */
    public final AdLoadTask target;

    static {
        // Runs once at class initialization, before the constructor or either native callback.
        jaIm3Y.classes2Init0(287);
    }

    public AdCallbackBridge(AdLoadTask target) {
        this.target = target;
    }

    @Override
    public native void o0OOo0o0(BaseNativeAd ad);

    @Override
    public native void OO0o0o(String data, String type);
}
