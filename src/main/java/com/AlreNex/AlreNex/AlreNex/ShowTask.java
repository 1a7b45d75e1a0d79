/*
 * Runnable carrying only a RewardAdListener to its native run; unlike ReportTask it has no
 * message.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

public class ShowTask implements Runnable {
    static {
        jaIm3Y.classesInit0(206);
    }

    public final RewardAdListener reportHandler;

    public ShowTask(RewardAdListener reportHandler) {
        this.reportHandler = reportHandler;
    }

    @Override
    public native void run();
}
