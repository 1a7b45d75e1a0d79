/*
 * Holds two Strings, first and second, in final fields for a Runnable whose run is implemented
 * natively.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTask implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(320);
    }

    public TwoStringTask(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
