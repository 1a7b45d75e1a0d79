/*
 * One String, fixed at construction, for a Runnable whose run is native code.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskE implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(193);
    }

    public StringArgTaskE(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
