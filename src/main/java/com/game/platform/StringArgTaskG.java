/*
 * Keeps a String for later native execution; the constructor checks nothing.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class StringArgTaskG implements Runnable {

    public final String text;

    static {
        jaIm3Y.classes2Init0(359);
    }

    public StringArgTaskG(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
