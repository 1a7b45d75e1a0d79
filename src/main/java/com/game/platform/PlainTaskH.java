/*
 * An empty Runnable: default constructor, static initializer and native run.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskH implements Runnable {
    static {
        jaIm3Y.classes2Init0(560);
    }

    @Override
    public native void run();
}
