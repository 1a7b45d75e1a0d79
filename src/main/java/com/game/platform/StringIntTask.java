/*
 * Pairs a String with an int, both final, for a native run; the int accepts any value.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringIntTask implements Runnable {

    public final String text;
    public final int value;

    static {
        jaIm3Y.classes2Init0(569);
    }

    public StringIntTask(String text, int value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public native void run();
}
