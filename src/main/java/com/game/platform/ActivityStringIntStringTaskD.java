/*
 * Wraps a GameActivity with two Strings and an int for a native run; because the fields are final,
 * whichever thread runs it sees the values the constructor set.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringIntStringTaskD implements Runnable {

    public final GameActivity activity;
    public final String text1;
    public final int value;
    public final String text2;

    static {
        jaIm3Y.classes2Init0(580);
    }

    public ActivityStringIntStringTaskD(GameActivity activity, String text1, int value, String text2) {
        this.activity = activity;
        this.text1 = text1;
        this.value = value;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
