package com.vivo.ad.model;

/** How often an ad may be shown or acted on. */
public class AdFrequencyInfo {
    private int maxPlayTime;

    public int getMaxPlayTime() {
        return maxPlayTime;
    }
}
