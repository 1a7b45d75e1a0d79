/*
 * Holds an ActivityTwoStringTaskD parent, so its native run can reach that task's activity and two
 * Strings.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class CaptureTaskB implements Runnable {

    public final ActivityTwoStringTaskD parent;

    static {
        jaIm3Y.classes2Init0(531);
    }

    public CaptureTaskB(ActivityTwoStringTaskD parent) {
        this.parent = parent;
    }

    @Override
    public native void run();
}
