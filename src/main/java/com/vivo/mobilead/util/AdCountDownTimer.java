package com.vivo.mobilead.util;

/** The countdown the reward view holds for its delayed action. */
public class AdCountDownTimer extends CountdownTimer {
    public AdCountDownTimer(long millisInFuture, long countDownInterval, Callback callback) {
        super(millisInFuture, countDownInterval, callback);
    }
}
