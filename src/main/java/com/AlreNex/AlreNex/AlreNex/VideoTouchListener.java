/*
 * Touch listener holding a RewardVideoController and a fixed View. Under Android's contract, a
 * true return from the native onTouch consumes the event.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.MotionEvent;
import android.view.View;

public class VideoTouchListener implements View.OnTouchListener {
  
    static {
        jaIm3Y.classesInit0(152);
    }
    
    public final RewardVideoController bannerHandler;
    public final View touchView;

    public VideoTouchListener(RewardVideoController bannerHandler,
            View touchView) {
        this.bannerHandler = bannerHandler;
        this.touchView = touchView;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
