package com.vivo.mobilead.util;

/** Adds up how long the reward videos played. */
public class DurationTracker {
    private static final DurationTracker instance = new DurationTracker();
    private long total;

    public static DurationTracker getInstance() {
        return instance;
    }

    public void record(long duration) {
        total += duration;
    }
}
