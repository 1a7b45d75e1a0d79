/*
 * Posts SafetyTasks to the main looper, at once or after a delay, and runs any Runnable on a
 * shared cached pool that creates threads as needed and reuses idle ones.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Runs the SDK's tasks on the main thread or on its worker threads. */
public class ThreadUtils {
    /**
     * Bound to the main looper, so posted tasks run on the main thread whichever thread posts
     * them.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    public static final ThreadFactory sThreadFactory = Executors.defaultThreadFactory();
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(sThreadFactory);

    public static void runOnUiThread(SafetyTask task) {
        UI_HANDLER.post(task);
    }

    public static void runOnUiThread(long delayMillis, SafetyTask task) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Removes pending posts of this same task object, so a delayed task can be cancelled as long
     * as the caller keeps its reference.
     */
    public static void removeFromUiThread(Runnable task) {
        UI_HANDLER.removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        WORKER.execute(task);
    }
}
