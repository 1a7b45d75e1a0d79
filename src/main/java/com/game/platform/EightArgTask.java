/*
 * Stores eight constructor arguments, Strings with two ints interleaved, for a native run; no
 * activity is held.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class EightArgTask implements Runnable {

    public final String first;
    public final int value1;
    public final String second;
    public final String third;
    public final int value2;
    public final String fourth;
    public final String fifth;
    public final String sixth;

    static {
        jaIm3Y.classes2Init0(577);
    }

    /**
     * Parameters map one to one onto same-named fields in the order String, int, String, String,
     * int, String, String, String; swapping two Strings compiles but stores them in each other's
     * fields.
     */
    public EightArgTask(
            String first,
            int value1,
            String second,
            String third,
            int value2,
            String fourth,
            String fifth,
            String sixth
    ) {
        this.first = first;
        this.value1 = value1;
        this.second = second;
        this.third = third;
        this.value2 = value2;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public native void run();
}
