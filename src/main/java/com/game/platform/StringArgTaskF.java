/*
 * Stores a String in a public final field for the native run method to read.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskF implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(561);
    }

    public StringArgTaskF(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
