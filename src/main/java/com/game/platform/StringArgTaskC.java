/*
 * Carries a String into a native run; null and empty strings are stored unchanged.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskC implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(604);
    }

    public StringArgTaskC(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
