/*
 * A Runnable carrying a GameActivity and a String; the constructor stores both references as
 * given, without copying or null checks.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringTaskC implements Runnable {

    public final GameActivity activity;
    public final String text;

    static {
        jaIm3Y.classes2Init0(450);
    }

    public ActivityStringTaskC(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public native void run();
}
