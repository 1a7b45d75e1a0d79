/*
 * Global layout listener whose native onGlobalLayout is invoked by a ViewTreeObserver after layout
 * passes; it keeps the RewardVideoController passed in.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    static {
        jaIm3Y.classesInit0(17);
    }

    public final RewardVideoController bannerHandler;

    public LayoutListener(RewardVideoController bannerHandler) {
        this.bannerHandler = bannerHandler;
    }

    @Override
    public native void onGlobalLayout();
}
