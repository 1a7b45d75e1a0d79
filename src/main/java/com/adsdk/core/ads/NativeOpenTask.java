package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

/**
 * Task run natively for its owning manager and ad unit.
 */
public class NativeOpenTask implements Runnable {

    public final AdManager owner;
    public final AdUnit adParam;

    static {
        jaIm3Y.classes2Init0(510);
    }

    /**
     * Both references are stored without checks and, being final, stay fixed for the task's life.
     */
    public NativeOpenTask(AdManager owner, AdUnit param) {
        this.owner = owner;
        adParam = param;
    }

    @Override
    public native void run();
}
