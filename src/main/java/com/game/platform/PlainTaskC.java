/*
 * Carries no data; instances differ only by identity, and run is native.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskC implements Runnable {
    static {
        jaIm3Y.classes2Init0(598);
    }

    @Override
    public native void run();
}
