package com.vivo.ad.model;

/** Extra display switches of an ad. */
public class AdExtraInfo {
    private boolean isAreaClickable;
    private boolean isEnabled;
    private boolean showClose;

    public boolean isAreaClickable() {
        return isAreaClickable;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean showClose() {
        return showClose;
    }

    private int closeType;
    private int playMode;
    private long showTime;

    /** 1 when closing pauses the video first. */
    public int getCloseType() {
        return closeType;
    }

    /** 0 when the video plays on after a click. */
    public int getPlayMode() {
        return playMode;
    }

    /** When the extra shows in the video, in milliseconds. */
    public long getShowTime() {
        return showTime;
    }
}
