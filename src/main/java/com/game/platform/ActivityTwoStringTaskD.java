/*
 * Holds a GameActivity and two Strings for a native run; CaptureTaskB stores an instance of this
 * class as its parent and can read these fields.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTwoStringTaskD implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(48);
    }

    public ActivityTwoStringTaskD(GameActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
