/*
 * Wraps one final String, read by the native run when a thread executes it.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskD implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(50);
    }

    public StringArgTaskD(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
