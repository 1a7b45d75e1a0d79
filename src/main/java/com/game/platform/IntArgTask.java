/*
 * Holds a single int for a native run; the static block calls classes2Init0 once first.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class IntArgTask implements Runnable {

    public final int value;

    static {
        jaIm3Y.classes2Init0(629);
    }

    public IntArgTask(int value) {
        this.value = value;
    }

    @Override
    public native void run();
}
