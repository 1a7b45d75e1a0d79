/*
 * Two final Strings carried into a native run; swapping the constructor arguments still compiles
 * since both are String.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskE implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(571);
    }

    public TwoStringTaskE(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
