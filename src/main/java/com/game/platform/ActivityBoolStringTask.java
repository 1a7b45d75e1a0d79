/*
 * Packs a GameActivity, a boolean and a String into a Runnable whose run is native; the static
 * block runs first, once per class.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

public class ActivityBoolStringTask implements Runnable {

    public final GameActivity activity;
    public final boolean flag;
    public final String text;

    static {
        jaIm3Y.classes2Init0(223);
    }

    public ActivityBoolStringTask(GameActivity activity, boolean flag, String text) {
        this.activity = activity;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public native void run();
}
