/*
 * Stateless Runnable; classes2Init0 completes before the first instance exists.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskM implements Runnable {
    static {
        jaIm3Y.classes2Init0(517);
    }

    @Override
    public native void run();
}
