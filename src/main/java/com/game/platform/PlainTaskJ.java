/*
 * No fields or constructor arguments; all behavior lives in the native run.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskJ implements Runnable {
    static {
        jaIm3Y.classes2Init0(564);
    }

    @Override
    public native void run();
}
