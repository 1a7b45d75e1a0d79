/*
 * Keeps a HashMap for a native run; a null map is stored, since the constructor checks nothing.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class MapArgTaskC implements Runnable {

    public final HashMap map;

    static {
        jaIm3Y.classes2Init0(178);
    }

    public MapArgTaskC(HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
