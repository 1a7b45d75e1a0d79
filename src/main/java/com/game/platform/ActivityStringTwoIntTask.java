/*
 * Stores a GameActivity, a String and two ints in constructor order for the native run; value1 and
 * value2 are plain ints, so any value, including negatives, is accepted.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringTwoIntTask implements Runnable {

    public final GameActivity activity;
    public final String text;
    public final int value1;
    public final int value2;

    static {
        jaIm3Y.classes2Init0(556);
    }

    public ActivityStringTwoIntTask(GameActivity activity, String text, int value1, int value2) {
        this.activity = activity;
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public native void run();
}
