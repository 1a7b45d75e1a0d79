/*
 * Keeps two ints for a native run, the same types as GameActivity's orderPay(int, int).
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoIntTask implements Runnable {

    public final int value1;
    public final int value2;

    static {
        jaIm3Y.classes2Init0(108);
    }

    public TwoIntTask(int value1, int value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public native void run();
}
