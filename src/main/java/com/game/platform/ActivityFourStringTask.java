/*
 * Holds a GameActivity and four Strings, fixed at construction, for a native run method; creating
 * the first instance triggers the static block's classes2Init0 call before the constructor body
 * runs.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityFourStringTask implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    static {
        jaIm3Y.classes2Init0(246);
    }

    public ActivityFourStringTask(GameActivity activity, String first, String second, String third, String fourth) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
