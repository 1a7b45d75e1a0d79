package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.LogUtil;

/** A Runnable whose failures are logged instead of killing the thread that runs it. */
public abstract class SafeRunnable implements Runnable {
    public abstract void safelyRun();

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.e(getClass().getName(), String.valueOf(t), t);
        }
    }
}
