/*
 * Captures a pair of Strings at construction; the static block calls classes2Init0 once, before
 * any instance exists.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskC implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(652);
    }

    public TwoStringTaskC(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
