/*
 * Runnable tied to a single BaseAdView, fixed at construction, for use wherever a Runnable is
 * expected.
 */
package com.ads.sdk.nativead.view;

import android.support.util.jaIm3Y;

public class ViewUpdateTask implements Runnable{

    static {
        jaIm3Y.classes2Init0(636);
    }

    public final BaseAdView hostView;
    public ViewUpdateTask(BaseAdView hostView) {
        this.hostView = hostView;
    }

    @Override
    public native void run();

}
