package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.TaskExecutor;

/** Runs work off the calling thread. */
public class ThreadUtil {
    public static void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }
}
