/*
 * Captures a GameActivity and a boolean at construction so the native run can use them whenever
 * the Runnable executes.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityBoolTask implements Runnable {

    public final GameActivity activity;
    public final boolean flag;

    static {
        jaIm3Y.classes2Init0(274);
    }

    public ActivityBoolTask(GameActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public native void run();
}
