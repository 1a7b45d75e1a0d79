/*
 * Holds nothing; the constructor is the implicit no-argument default.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskE implements Runnable {
    static {
        jaIm3Y.classes2Init0(499);
    }

    @Override
    public native void run();
}
