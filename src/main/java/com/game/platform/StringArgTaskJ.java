/*
 * Holds a String argument for the native run; no activity or other state is captured.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskJ implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(258);
    }

    public StringArgTaskJ(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
