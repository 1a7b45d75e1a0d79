/*
 * Carries an int, a String, a long, a second int and a raw HashMap into a native run; these are
 * the same parameter types, in the same order, as GameActivity.notifyNotification.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class NotificationTask implements Runnable {

    public final int value1;
    public final String text;
    public final long time;
    public final int value2;
    public final HashMap params;

    static {
        jaIm3Y.classes2Init0(270);
    }

    /**
     * time is a long, so an int argument widens automatically, for example 5 becomes 5L.
     */
    public NotificationTask(int value1, String text, long time, int value2, HashMap params) {
        this.value1 = value1;
        this.text = text;
        this.time = time;
        this.value2 = value2;
        this.params = params;
    }

    @Override
    public native void run();
}
