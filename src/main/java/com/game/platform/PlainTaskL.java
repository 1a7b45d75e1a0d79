/*
 * Has nothing to configure; construct it with new and execute run.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskL implements Runnable {
    static {
        jaIm3Y.classes2Init0(185);
    }

    @Override
    public native void run();
}
