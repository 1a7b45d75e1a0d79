/*
 * A stateless Runnable; all its work happens in the native run.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskA implements Runnable {
    static {
        jaIm3Y.classes2Init0(794);
    }

    @Override
    public native void run();
}
