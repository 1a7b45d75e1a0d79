/*
 * Bundles a GameActivity with a String, an int and a second String, in that constructor order, for
 * its native run; nothing is checked, so nulls pass straight through.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityStringIntStringTask implements Runnable {

    public final GameActivity activity;
    public final String text1;
    public final int value;
    public final String text2;

    static {
        jaIm3Y.classes2Init0(803);
    }

    public ActivityStringIntStringTask(GameActivity activity, String text1, int value, String text2) {
        this.activity = activity;
        this.text1 = text1;
        this.value = value;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
