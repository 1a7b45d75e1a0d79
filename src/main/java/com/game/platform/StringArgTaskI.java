/*
 * Captures one String; any thread running it sees the constructor's value through final field
 * semantics.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskI implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(619);
    }

    public StringArgTaskI(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
