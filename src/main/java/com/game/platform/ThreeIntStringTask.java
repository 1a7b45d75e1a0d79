/*
 * Carries three ints then a String to a native run; the types match GameActivity's (int, int, int,
 * String) orderPayWithType overload and its four-argument int-first orderPay.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ThreeIntStringTask implements Runnable {

    public final int value1;
    public final int value2;
    public final int value3;
    public final String text;

    static {
        jaIm3Y.classes2Init0(772);
    }

    public ThreeIntStringTask(int value1, int value2, int value3, String text) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.text = text;
    }

    @Override
    public native void run();
}
