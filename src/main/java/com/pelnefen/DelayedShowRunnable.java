package com.pelnefen;

import android.support.util.jaIm3Y;

public class DelayedShowRunnable implements Runnable {

    public final PositiveClickListener listener;

    static {
        jaIm3Y.classes2Init0(18);
    }

    public DelayedShowRunnable(PositiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
