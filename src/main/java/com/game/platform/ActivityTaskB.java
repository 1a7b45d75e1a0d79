/*
 * Wraps a single GameActivity reference for a native run; the static block runs once before the
 * first instance.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTaskB implements Runnable {

    public final GameActivity activity;

    static {
        jaIm3Y.classes2Init0(362);
    }

    public ActivityTaskB(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
