/*
 * Wraps one raw HashMap for a native run; final fixes the reference, not the map's entries.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class MapArgTaskB implements Runnable {

    public final HashMap map;

    static {
        jaIm3Y.classes2Init0(356);
    }

    public MapArgTaskB(HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
