/*
 * Holds a GameActivity and two Strings for a native run; CaptureTaskC keeps an instance of this
 * class as its parent, so this task and its activity stay reachable while that capture task lives.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTwoStringTaskE implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(99);
    }

    public ActivityTwoStringTaskE(GameActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
