/*
 * Holds first and second Strings for a native run; null values are stored without any check.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskD implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(567);
    }

    public TwoStringTaskD(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
