/*
 * A Runnable that holds only an AdManager and passes it to a native run when a thread or handler
 * executes the task.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class AdPreloadTask implements Runnable {
    public final AdManager owner;

    static {
        jaIm3Y.classes2Init0(389);
    }

    public AdPreloadTask(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
