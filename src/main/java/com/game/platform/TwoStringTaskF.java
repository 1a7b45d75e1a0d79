/*
 * Stores two Strings for the native run method; being final, they reach whichever thread runs it
 * unchanged.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskF implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(512);
    }

    public TwoStringTaskF(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
