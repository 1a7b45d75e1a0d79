/*
 * Holds text1, value and text2 in constructor order for a native run, the same layout as the
 * activity variants but without a GameActivity.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringIntStringTask implements Runnable {

    public final String text1;
    public final int value;
    public final String text2;

    static {
        jaIm3Y.classes2Init0(574);
    }

    public StringIntStringTask(String text1, int value, String text2) {
        this.text1 = text1;
        this.value = value;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
