/*
 * Carries one GameActivity to a native run; a null activity is stored without complaint since the
 * constructor checks nothing.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTaskC implements Runnable {

    public final GameActivity activity;

    static {
        jaIm3Y.classes2Init0(396);
    }

    public ActivityTaskC(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
