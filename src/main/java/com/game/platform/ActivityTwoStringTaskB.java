/*
 * Packs an activity and two Strings into a Runnable; nothing is validated, so empty or null
 * strings reach the native run exactly as passed.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTwoStringTaskB implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(454);
    }

    public ActivityTwoStringTaskB(GameActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
