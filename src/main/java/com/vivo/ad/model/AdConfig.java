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
}
