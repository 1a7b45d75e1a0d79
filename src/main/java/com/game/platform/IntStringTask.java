/*
 * Pairs an int with a String, stored once in final fields, for a Runnable whose run is native.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class IntStringTask implements Runnable {

    public final int value;
    public final String text;

    static {
        jaIm3Y.classes2Init0(162);
    }

    public IntStringTask(int value, String text) {
        this.value = value;
        this.text = text;
    }

    @Override
    public native void run();
}
