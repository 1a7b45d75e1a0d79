/*
 * Keeps an int and a raw HashMap for a native run; the map is shared, not copied, so later edits
 * by the caller show through.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class IntMapTask implements Runnable {

    public final int value;
    public final HashMap map;

    static {
        jaIm3Y.classes2Init0(349);
    }

    public IntMapTask(int value, HashMap map) {
        this.value = value;
        this.map = map;
    }

    @Override
    public native void run();
}
