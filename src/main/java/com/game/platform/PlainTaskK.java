/*
 * Data-free Runnable; the default constructor is generated implicitly.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskK implements Runnable {
    static {
        jaIm3Y.classes2Init0(565);
    }

    @Override
    public native void run();
}
