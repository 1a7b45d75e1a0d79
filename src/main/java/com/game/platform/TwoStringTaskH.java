/*
 * Keeps first and second Strings fixed from construction onward for its native run.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskH implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(355);
    }

    public TwoStringTaskH(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
