/*
 * dispatch forwards to MainThreadExecutor's shared handler, so work from any thread, the main
 * thread included, is queued rather than run inline.
 */
package com.vivo.mobilead.util;

/** Hands callbacks to the main thread. */
public class TaskDispatcher {
    private static final TaskDispatcher instance = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Runnable runnable) {
        MainThreadExecutor.getInstance().post(runnable);
    }
}
