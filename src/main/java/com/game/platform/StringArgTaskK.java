/*
 * Passes one String to the native run through a final field set in the constructor.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskK implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(369);
    }

    public StringArgTaskK(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
