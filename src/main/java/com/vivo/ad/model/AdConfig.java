package com.vivo.ad.model;

/** Values an ad's click and exposure URLs carry in their macros. */
public class AdConfig {
    private boolean enabled;
    private int type;
    private int value;
    private long duration;
    private int count;

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public long getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    private boolean cookieAccessEnabled;

    public boolean isCookieAccessEnabled() {
        return cookieAccessEnabled;
    }

    // The page a reward video's click opens, and where the click was.
    private AdPageInfo pageInfo;
    private int clickX;
    private int clickY;
    private int orientation;

    public AdConfig() {
    }

    public AdConfig(AdPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public AdPageInfo getPageInfo() {
        return pageInfo;
    }

    public void setClickX(int clickX) {
        this.clickX = clickX;
    }

    public void setClickY(int clickY) {
        this.clickY = clickY;
    }

    /** The screen orientation the ad is made for (Configuration.ORIENTATION_*). */
    public int getOrientation() {
        return orientation;
    }
}
