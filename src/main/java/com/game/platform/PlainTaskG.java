/*
 * Captures no state; its native run receives only the task itself.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class PlainTaskG implements Runnable {
    static {
        jaIm3Y.classes2Init0(685);
    }

    @Override
    public native void run();
}
