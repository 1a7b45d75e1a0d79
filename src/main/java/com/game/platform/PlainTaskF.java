/*
 * Field-less Runnable; class initialization calls classes2Init0 before first use.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskF implements Runnable {
    static {
        jaIm3Y.classes2Init0(397);
    }

    @Override
    public native void run();
}
