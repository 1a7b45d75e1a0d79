/*
 * Touch listener bound to a ClickTargetHost and a View. Under Android's contract, a true return
 * from the native onTouch consumes the event.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {
    
    static {
        jaIm3Y.classesInit0(182);
    }
    
    public final ClickTargetHost splashHandler;
    /**
     * Stored at construction, apart from the v argument that each onTouch call receives.
     */
    public final View touchView;

    public TouchListener(ClickTargetHost splashHandler, View touchView) {
        this.splashHandler = splashHandler;
        this.touchView = touchView;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
