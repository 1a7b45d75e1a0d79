/*
 * Keeps a GameActivity and one String for a native run; holding the activity reference keeps that
 * activity reachable while the task lives.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringTask implements Runnable {

    public final GameActivity activity;
    public final String text;

    static {
        jaIm3Y.classes2Init0(733);
    }

    public ActivityStringTask(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public native void run();
}
