/*
 * A Runnable with one String; since String is immutable and the field final, the value cannot
 * change.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskH implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(301);
    }

    public StringArgTaskH(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
