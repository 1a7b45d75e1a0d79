/*
 * Keeps a GameActivity and two Strings for a native run; the public final fields are readable from
 * any class, inside or outside the package.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityTwoStringTask implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(572);
    }

    public ActivityTwoStringTask(GameActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
