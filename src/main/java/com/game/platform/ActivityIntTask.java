/*
 * Carries a GameActivity and one int into a Runnable; the final fields keep both unchanged from
 * construction until run executes.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityIntTask implements Runnable {

    public final GameActivity activity;
    public final int value;

    static {
        jaIm3Y.classes2Init0(139);
    }

    public ActivityIntTask(GameActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public native void run();
}
