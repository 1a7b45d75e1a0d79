/*
 * Single-String Runnable; the static block calls classes2Init0 once before the first instance.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskB implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(727);
    }

    public StringArgTaskB(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
