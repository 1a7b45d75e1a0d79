/*
 * Pairs a GameActivity with a String for a native run; class initialization, including
 * classes2Init0, finishes before any constructor runs.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringTaskE implements Runnable {

    public final GameActivity activity;
    public final String text;

    static {
        jaIm3Y.classes2Init0(464);
    }

    public ActivityStringTaskE(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public native void run();
}
