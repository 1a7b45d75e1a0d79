/*
 * A pausable countdown that calls onTick at a fixed interval on the main thread and calls onFinish
 * once the deadline passes. start sets an absolute finishTime on the elapsed-realtime clock and
 * posts message 1. Each handled message either finishes or ticks and reposts itself, so that
 * handler loop drives every callback. pause saves the remaining time and removes pending messages,
 * and resume starts again from that remainder. State changes and the handler body lock the timer
 * instance. ListenerTimer forwards both callbacks to an optional listener.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 定时循环出发 类
 */
public abstract class IntervalTimer {
    public boolean cancelled = false;
    public boolean paused = false;
    public final long interval;
    public final long totalTime;
    /**
     * Because the handler is bound to the main looper, onTick and onFinish run on the main thread
     * whichever thread called start.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalTimer.this) {
                // A message that was already queued when cancel or pause ran is dropped here.
                if (cancelled || paused) return;
                long millisLeft = finishTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    IntervalTimer.this.onTick(millisLeft);

                    long delay;
                    // The delay subtracts the time spent in onTick so ticks stay on the interval
                    // grid. With interval 1000 and an onTick that takes 1300 ms the delay is -300,
                    // and the loop raises it to 700.
                    delay = lastTickStart + interval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += interval;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    public long finishTime;
    public long pausedRemaining;

    public IntervalTimer(long totalTime, long intervalTime) {
        this.totalTime = totalTime;
        this.interval = intervalTime;
    }

    /**
     * 开始计时
     */
    public final IntervalTimer start(long time) {
        synchronized (this) {
            cancelled = false;
            paused = false;
            // Clearing queued messages first keeps a restart from running two tick loops at once.
            handler.removeMessages(1);

            if (time <= 0) {
                onFinish();
            } else {
                // finishTime is absolute, so each tick works out the remaining time from the clock
                // instead of counting intervals.
                finishTime = SystemClock.elapsedRealtime() + time;
                handler.sendMessage(handler.obtainMessage(1));
            }
            return this;
        }
    }

    /**
     * 已计时时间
     */

    public final long getTimeLeft() {
        synchronized (this) {
            if (paused) {
                // Returns elapsed time, not remaining time. With totalTime 5000 and 2000 ms left
                // the result is 3000. With nothing left, or no remainder saved, it returns
                // totalTime.
                return pausedRemaining > 0 ? totalTime - pausedRemaining : totalTime;
            } else {
                long millisLeft = finishTime - SystemClock.elapsedRealtime();
                return millisLeft > 0 ? totalTime - millisLeft : totalTime;
            }
        }
    }

    /**
     * 重新开始
     */
    public final void restart() {
        synchronized (this) {
            start(totalTime);
        }
    }

    /**
     * 取消
     */
    public final void cancel() {
        synchronized (this) {
            cancelled = true;
            handler.removeMessages(1);
        }
    }

    /**
     * 每次计时回调
     *
     * @param millisUntilFinished 定时剩余时间
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 定时结束
     */
    public abstract void onFinish();

    public void setPausedRemaining(long pausedRemaining) {
        this.pausedRemaining = pausedRemaining;
    }

    public long getPausedRemaining() {
        return this.pausedRemaining;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    /**
     * 计时暂停
     */
    public final void pause() {
        synchronized (this) {
            if (cancelled || paused) return;

            paused = true;
            // The saved remainder can be zero or negative if the deadline passed before the
            // handler ran.
            pausedRemaining = finishTime - SystemClock.elapsedRealtime();
            handler.removeMessages(1);
        }
    }

    /**
     * 计时恢复
     */

    public final void resume() {
        synchronized (this) {
            if (cancelled || !paused) return;

            paused = false;
            // start clears paused and rebuilds finishTime from the remainder. A remainder of zero
            // or less calls onFinish at once.
            start(pausedRemaining);
        }
    }

    public static class ListenerTimer extends IntervalTimer {
        public TimerListener listener;

        public ListenerTimer(long totalTime, long intervalTime) {
            super(totalTime, intervalTime);
        }

        public void setListener(TimerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }


    public interface TimerListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
