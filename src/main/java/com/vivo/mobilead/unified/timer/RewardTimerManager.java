/*
 * One shared instance holds only the most recently created timer.
 */
package com.vivo.mobilead.unified.timer;

import com.vivo.mobilead.util.AdCountDownTimer;
import com.vivo.mobilead.util.CountdownTimer;

/** Holds the one running reward countdown, started by createTimer and paused or resumed with the video. */
public class RewardTimerManager {
    private static final RewardTimerManager INSTANCE = new RewardTimerManager();
    private AdCountDownTimer timer;

    public static RewardTimerManager getInstance() {
        return INSTANCE;
    }

    public AdCountDownTimer createTimer(long millisInFuture, long countDownInterval, CountdownTimer.Callback callback) {
        // Each call replaces the held timer without stopping the previous one. The old timer keeps
        // running but is no longer paused, resumed or checked here.
        timer = new AdCountDownTimer(millisInFuture, countDownInterval, callback);
        timer.start();
        return timer;
    }

    public boolean isRunning() {
        // False before the first createTimer call.
        return timer != null && timer.isRunning();
    }

    /**
     * Does nothing before the first createTimer call.
     */
    public void setActive(boolean active) {
        if (timer != null) {
            if (active) {
                timer.resume();
            } else {
                timer.pause();
            }
        }
    }
}
