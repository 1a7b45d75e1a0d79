/*
 * Stores a String and three ints for a native run; the int fields have no range check, so zero,
 * negatives and Integer.MAX_VALUE are all kept as given.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringThreeIntTask implements Runnable {

    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;

    static {
        jaIm3Y.classes2Init0(823);
    }

    public StringThreeIntTask(String text, int value1, int value2, int value3) {
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public native void run();
}
