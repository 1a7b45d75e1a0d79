/*
 * Holds an ActivityTwoStringTaskE parent; the native run reaches that task's activity and two
 * Strings through it.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class CaptureTaskC implements Runnable {

    public final ActivityTwoStringTaskE parent;

    static {
        jaIm3Y.classes2Init0(703);
    }

    public CaptureTaskC(ActivityTwoStringTaskE parent) {
        this.parent = parent;
    }

    @Override
    public native void run();
}
