/*
 * Wraps one ActivityThreeStringTask, giving the native run access to that task's activity and
 * three Strings through the parent field.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class CaptureTask implements Runnable {

    public final ActivityThreeStringTask parent;

    static {
        jaIm3Y.classes2Init0(632);
    }

    public CaptureTask(ActivityThreeStringTask parent) {
        this.parent = parent;
    }

    @Override
    public native void run();
}
