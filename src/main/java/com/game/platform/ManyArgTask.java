/*
 * Carries eight values, ints and Strings mixed, into a native run; the fields are final, so a run
 * on another thread sees the constructor's values.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ManyArgTask implements Runnable {

    public final int value1;
    public final int value2;
    public final String first;
    public final String second;
    public final int value3;
    public final String third;
    public final String fourth;
    public final String fifth;

    static {
        jaIm3Y.classes2Init0(408);
    }

    /**
     * The order is int, int, String, String, int, String, String, String; two adjacent ints or
     * Strings swapped still compile and silently land in each other's fields.
     */
    public ManyArgTask(
            int value1,
            int value2,
            String first,
            String second,
            int value3,
            String third,
            String fourth,
            String fifth
    ) {
        this.value1 = value1;
        this.value2 = value2;
        this.first = first;
        this.second = second;
        this.value3 = value3;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public native void run();
}
