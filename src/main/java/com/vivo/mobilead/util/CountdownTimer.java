/*
 * Counts down by posting one finish Runnable to the main-looper Handler with the time left. pause
 * removes that post and subtracts the elapsed uptime, and resume posts it again with what remains.
 * The remaining, startedAt and running fields carry the state between these calls.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A countdown on the main thread that can be paused and resumed; calls back once when it runs out. */
public class CountdownTimer {
    public interface Callback {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private long remaining;
    private long startedAt;
    private boolean running;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            // Clearing both fields makes any later resume do nothing, so the callback runs at most
            // once per timer.
            running = false;
            remaining = 0;
            if (callback != null) {
                callback.onFinish();
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval, Callback callback) {
        this.remaining = millisInFuture;
        this.callback = callback;
    }

    public void start() {
        resume();
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(finish);
            // Example: with 5000 ms left and a pause 1200 ms after the last resume, 3800 remains;
            // the result never goes below 0.
            remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - startedAt));
            running = false;
        }
    }

    public void resume() {
        // The guard keeps a second start or resume from posting twice, and a duration of zero or
        // less never posts at all.
        if (!running && remaining > 0) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(finish, remaining);
        }
    }

    /**
     * Setting remaining to 0 means a resume after cancel does nothing.
     */
    public void cancel() {
        handler.removeCallbacks(finish);
        running = false;
        remaining = 0;
    }

    public boolean isRunning() {
        return running;
    }
}
