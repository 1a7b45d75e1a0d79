/*
 * Stateless Runnable whose single method, run, is implemented in native code.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskD implements Runnable {
    static {
        jaIm3Y.classes2Init0(588);
    }

    @Override
    public native void run();
}
