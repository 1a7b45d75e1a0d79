/*
 * Captures an activity and a String at construction; the static block calls classes2Init0 once, on
 * first use of the class.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringTaskB implements Runnable {

    public final GameActivity activity;
    public final String text;

    static {
        jaIm3Y.classes2Init0(763);
    }

    public ActivityStringTaskB(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public native void run();
}
