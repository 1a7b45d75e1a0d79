package com.vivo.ad.model;

/** The action the reward video's interaction runs: its start time in the video, in seconds. */
public class AdActionInfo {
    private int startTime;

    public int getStartTime() {
        return startTime;
    }

    private int endTime;
    private String key;

    public int getEndTime() {
        return endTime;
    }

    /** The key of the interaction's config. */
    public String getKey() {
        return key;
    }
}
