/*
 * Holds a String and five ints, in that order, for a native run; the types match GameActivity's
 * six-argument openYsAd overload (String, int, int, int, int, int).
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringFiveIntTask implements Runnable {

    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;
    public final int value5;

    static {
        jaIm3Y.classes2Init0(337);
    }

    /**
     * The ints are unchecked, so zero or negative values are stored as given.
     */
    public StringFiveIntTask(String text, int value1, int value2, int value3, int value4, int value5) {
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    @Override
    public native void run();
}
