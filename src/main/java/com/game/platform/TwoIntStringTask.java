/*
 * Holds two ints and a String for a native run, the same types as GameActivity's orderPay(int,
 * int, String).
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoIntStringTask implements Runnable {

    public final int value1;
    public final int value2;
    public final String text;

    static {
        jaIm3Y.classes2Init0(411);
    }

    public TwoIntStringTask(int value1, int value2, String text) {
        this.value1 = value1;
        this.value2 = value2;
        this.text = text;
    }

    @Override
    public native void run();
}
