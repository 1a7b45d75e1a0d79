/*
 * Runnable wrapping a ReloadTask, itself a Runnable, which its native run receives through the
 * final field.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

public class ReloadDelayTask implements Runnable {

    static {
        jaIm3Y.classesInit0(100);
    }

    public final ReloadTask reloadTask;

    public ReloadDelayTask(ReloadTask reloadTask) {
        this.reloadTask = reloadTask;
    }

    @Override
    public native void run();
}
