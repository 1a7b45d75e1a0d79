package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.thread.ThreadUtil;

/** Runs an ad's exposure report after the delay the ad asks for. */
public class ExposureTaskManager {
    private static final ExposureTaskManager instance = new ExposureTaskManager();

    public static ExposureTaskManager getInstance() {
        return instance;
    }

    /** Runs the exposure report of the ad (whose video is that long) after the delay, in milliseconds. */
    public void schedule(long videoLength, Runnable task, long delayMs, AdItem2 adItem) {
        ThreadUtil.postDelayed(task, Math.max(0, delayMs));
    }
}
