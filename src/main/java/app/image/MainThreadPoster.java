/*
 * Runs or queues Runnables on the main thread through one Handler bound to the main Looper and
 * created on first use. Callers can run inline when already on the main thread, jump the queue,
 * append, delay, or wait for the queue to go idle. Pending posts can be cancelled by runnable or
 * by token.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

public class MainThreadPoster {
    public static Handler handler;
    public static final Looper mainLooper = Looper.getMainLooper();

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(mainLooper);
        }
        return handler;
    }

    /**
     * A null token clears every pending callback and message on this handler.
     */
    public static final void cancelAll(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

    /**
     * From a background thread this task runs before messages already queued, unlike post, which
     * appends to the end.
     */
    public static final boolean runOrPostAtFront(Runnable obj) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            obj.run();
            return true;
        }
        return getHandler().postAtFrontOfQueue(obj);
    }

    public static final boolean postWhenIdle(final Runnable runnable) {
        return getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Looper.myQueue is the main queue here because this runs inside a main-thread
                // post; returning false unregisters the idle handler after one run, and any
                // throwable from the task is swallowed.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        try {
                            runnable.run();
                            return false;
                        } catch (Throwable th) {
                            return false;
                        }
                    }
                });
            }
        });
    }

    public static final boolean post(final Runnable runnable) {
        return getHandler().post(runnable);
    }

    public static boolean runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        } else {
            return post(runnable);
        }
    }

    public static final boolean postDelayed(Runnable runnable, long j) {
        return getHandler().postDelayed(runnable, j);
    }

    /**
     * Removes only pending posts of this exact runnable; the wrapper posted by postWhenIdle is a
     * different object and is not affected.
     */
    public static final void cancel(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getHandler().removeCallbacks(runnable);
    }
}
