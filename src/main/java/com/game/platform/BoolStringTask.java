/*
 * Carries a boolean and a String, with no activity reference, into a Runnable whose run is native.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class BoolStringTask implements Runnable {

    public final boolean flag;
    public final String text;

    static {
        jaIm3Y.classes2Init0(381);
    }

    public BoolStringTask(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    @Override
    public native void run();
}
