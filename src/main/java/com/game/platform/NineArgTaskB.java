/*
 * Holds nine values for a native run, in ManyArgTask's order with one more trailing String named
 * sixth.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class NineArgTaskB implements Runnable {

    public final int value1;
    public final int value2;
    public final String first;
    public final String second;
    public final int value3;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;

    static {
        jaIm3Y.classes2Init0(483);
    }

    /**
     * The order is int, int, String, String, int, then four Strings; putting value3 where second
     * belongs fails to compile only because the types differ, while swapping two Strings compiles.
     */
    public NineArgTaskB(
            int value1,
            int value2,
            String first,
            String second,
            int value3,
            String third,
            String fourth,
            String fifth,
            String sixth
    ) {
        this.value1 = value1;
        this.value2 = value2;
        this.first = first;
        this.second = second;
        this.value3 = value3;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public native void run();
}
