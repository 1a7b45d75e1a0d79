/*
 * No fields; classes2Init0 runs once, then run executes natively.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskB implements Runnable {
    static {
        jaIm3Y.classes2Init0(479);
    }

    @Override
    public native void run();
}
