/*
 * A Runnable carrying two Strings and no activity; all behavior sits in the native run.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskG implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(121);
    }

    public TwoStringTaskG(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
