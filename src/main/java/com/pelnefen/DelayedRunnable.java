package com.pelnefen;

import android.support.util.jaIm3Y;

public class DelayedRunnable implements Runnable {
    public final PelneFenActivity activity;

    static {
        jaIm3Y.classes2Init0(434);
    }

    public DelayedRunnable(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
