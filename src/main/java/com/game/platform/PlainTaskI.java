/*
 * Stateless task; creating the first instance triggers the static block once per class.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskI implements Runnable {
    static {
        jaIm3Y.classes2Init0(558);
    }

    @Override
    public native void run();
}
