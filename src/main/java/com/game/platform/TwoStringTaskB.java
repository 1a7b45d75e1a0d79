/*
 * Two-String Runnable; the constructor assigns both as passed, so argument order decides which
 * field gets which value.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class TwoStringTaskB implements Runnable {

    public final String first;
    public final String second;

    static {
        jaIm3Y.classes2Init0(333);
    }

    public TwoStringTaskB(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
