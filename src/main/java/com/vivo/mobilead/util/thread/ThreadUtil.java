package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.util.TaskExecutor;

/** Runs work off the calling thread, or on the main thread, now or later. */
public class ThreadUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Runs on the main thread after the delay; removeCallbacks takes it back. */
    public static void postDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    public static void executeDelayed(Runnable runnable, long delayMs) {
        postDelayed(runnable, delayMs);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /** Runs on the main thread, after what is already queued there. */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
