/*
 * A Runnable that holds an AdManager and a showAfterLoad flag, both fixed when the task is created
 * and read by its native run.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class ShowAdTask implements Runnable {
    public final AdManager owner;
    public final boolean showAfterLoad;

    static {
        jaIm3Y.classes2Init0(550);
    }

    public ShowAdTask(AdManager owner, boolean showAfterLoad) {
        this.owner = owner;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public native void run();
}
