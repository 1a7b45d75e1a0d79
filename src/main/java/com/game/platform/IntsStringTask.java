/*
 * Holds three ints followed by a String, in that constructor order, for a native run; the ints
 * accept any value, including zero and negatives, since nothing checks them.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class IntsStringTask implements Runnable {

    public final int value1;
    public final int value2;
    public final int value3;
    public final String text;

    static {
        jaIm3Y.classes2Init0(476);
    }

    public IntsStringTask(int value1, int value2, int value3, String text) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.text = text;
    }

    @Override
    public native void run();
}
