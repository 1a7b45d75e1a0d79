/*
 * Runnable that pairs a RewardAdListener with a String message, both fixed at construction and
 * read by the native run.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

public class ReportTask implements Runnable {

    static {
        jaIm3Y.classesInit0(48);
    }

    public final RewardAdListener reportHandler;
    public final String message;

    public ReportTask(RewardAdListener reportHandler, String message) {
        this.reportHandler = reportHandler;
        this.message = message;
    }

    @Override
    public native void run();
}
