/*
 * A single shared Handler bound to the main looper: post queues the Runnable to run later on the
 * main thread, even when the caller is already on it.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class MainThreadExecutor {
    private static final MainThreadExecutor instance = new MainThreadExecutor();
    /**
     * Created with the class, so callers on any thread reach the same queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
