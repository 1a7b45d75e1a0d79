/*
 * Carries a String and four ints for a native run; the types line up with openYsAd's five-argument
 * overload and with openAd's five-argument overload on GameActivity.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringFourIntTask implements Runnable {

    public final String text;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;

    static {
        jaIm3Y.classes2Init0(136);
    }

    public StringFourIntTask(String text, int value1, int value2, int value3, int value4) {
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    public native void run();
}
