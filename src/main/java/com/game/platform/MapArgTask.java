/*
 * Holds a raw HashMap by reference for a native run; the map itself stays mutable.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class MapArgTask implements Runnable {

    public final HashMap map;

    static {
        jaIm3Y.classes2Init0(470);
    }

    public MapArgTask(HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
