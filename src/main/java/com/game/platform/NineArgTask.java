/*
 * Bundles nine values, seven Strings and two ints, for a native run, following EightArgTask's
 * layout with one more trailing String.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class NineArgTask implements Runnable {

    public final String first;
    public final int value1;
    public final String second;
    public final String third;
    public final int value2;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final String seventh;

    static {
        jaIm3Y.classes2Init0(576);
    }

    /**
     * Arguments land in same-named fields in the order String, int, String, String, int, then four
     * Strings; because the types repeat, a swapped pair of Strings compiles and goes unnoticed.
     */
    public NineArgTask(
            String first,
            int value1,
            String second,
            String third,
            int value2,
            String fourth,
            String fifth,
            String sixth,
            String seventh
    ) {
        this.first = first;
        this.value1 = value1;
        this.second = second;
        this.third = third;
        this.value2 = value2;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public native void run();
}
