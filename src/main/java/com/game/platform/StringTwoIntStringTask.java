/*
 * Holds a String, two ints and a second String, in that constructor order, for a native run; the
 * types match GameActivity's (String, int, int, String) orderPayWithType overload.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringTwoIntStringTask implements Runnable {

    public final String text1;
    public final int value1;
    public final int value2;
    public final String text2;

    static {
        jaIm3Y.classes2Init0(573);
    }

    public StringTwoIntStringTask(String text1, int value1, int value2, String text2) {
        this.text1 = text1;
        this.value1 = value1;
        this.value2 = value2;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
