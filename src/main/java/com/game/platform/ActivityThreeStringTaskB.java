/*
 * Captures a GameActivity and three Strings, in the order first, second, third, so the native run
 * sees them unchanged; the static block calls classes2Init0 once beforehand.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityThreeStringTaskB implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;
    public final String third;

    static {
        jaIm3Y.classes2Init0(784);
    }

    public ActivityThreeStringTaskB(GameActivity activity, String first, String second, String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public native void run();
}
