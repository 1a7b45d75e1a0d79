/*
 * Holds a GameActivity and three Strings for a native run; CaptureTask keeps a reference to an
 * instance of this class and can reach these values through the public final fields.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityThreeStringTask implements Runnable {

    public final GameActivity activity;
    public final String first;
    public final String second;
    public final String third;

    static {
        jaIm3Y.classes2Init0(169);
    }

    public ActivityThreeStringTask(GameActivity activity, String first, String second, String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public native void run();
}
