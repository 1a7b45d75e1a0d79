/*
 * Runs tasks on one shared background looper thread that is started when the class loads. Callers
 * post runnables with an optional delay, a Java thread priority, or a message id that replaces
 * earlier pending tasks with the same id. A zero-delay post made from the background thread itself
 * runs inline.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.crypto.StringDecoder;

public class BackgroundTaskRunner {
    private static HandlerThread backgroundThread = new PriorityHandlerThread(StringDecoder.decryptBase64(new byte[]{}, 183));
    private static Handler handler;

    public interface Callback2 {
        void onResult(Object result);
    }

    static {
        backgroundThread.start();
        handler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Removing queued messages with this id first leaves at most the newest task per id pending; a
     * task that is already running is not stopped.
     */
    public static void postReplacing(int id, Runnable task) {
        handler.removeMessages(id);

        Message message = Message.obtain(handler, task);
        message.what = id;
        message.sendToTarget();
    }

    public static void postWithPriority(Runnable task, int priority) {
        postDelayedWithPriority(task, 0, priority);
    }

    public static void postDelayedWithPriority(Runnable task, long delayMillis, int priority) {
        backgroundThread.setPriority(priority);
        // Setting the priority above changes the whole shared thread for all later tasks. A
        // zero-delay task posted from the background thread runs at once instead of queueing
        // behind the task that posted it.
        if (delayMillis == 0 && backgroundThread.getThreadId() == android.os.Process.myTid()) {
            task.run();
        } else {
            handler.postDelayed(task, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public static void post(Runnable task) {
        postDelayedWithPriority(task, 0, 5);
    }

}
