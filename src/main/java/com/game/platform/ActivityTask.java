/*
 * Holds only a GameActivity so a native run can act on it when a thread executes this Runnable.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTask implements Runnable {

    public final GameActivity activity;

    static {
        jaIm3Y.classes2Init0(858);
    }

    public ActivityTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
