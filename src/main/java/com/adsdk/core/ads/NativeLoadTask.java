package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

/**
 * Task run natively for its owning manager.
 */
public class NativeLoadTask implements Runnable {

    /**
     * owner is stored as given, without a null check, and cannot be reassigned.
     */
    public final AdManager owner;

    static {
        jaIm3Y.classes2Init0(501);
    }

    public NativeLoadTask(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
