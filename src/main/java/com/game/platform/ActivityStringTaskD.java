/*
 * Holds one GameActivity and one String in final fields, read by the native run whenever a thread
 * executes it.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringTaskD implements Runnable {

    public final GameActivity activity;
    public final String text;

    static {
        jaIm3Y.classes2Init0(570);
    }

    public ActivityStringTaskD(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public native void run();
}
