/*
 * Holds one String for a native run; the reference is stored exactly as passed.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTask implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(626);
    }

    public StringArgTask(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
