/*
 * String-carrying Runnable; class initialization runs classes2Init0 once, before construction.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskL implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(80);
    }

    public StringArgTaskL(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
