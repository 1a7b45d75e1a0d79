package com.vivo.ad.model;

/** When the ad's action shows in the video, in milliseconds. */
public class AdActionConfig {
    private long showTime;

    public long getShowTime() {
        return showTime;
    }
}
