package com.vivo.ad.model;

/** Source and display kind of an ad. */
public class AdInfo {
    private int sourceType;
    private int unionType;
    private int displayType;
    private int duration;
    private int maxDuration;

    public int getSourceType() {
        return sourceType;
    }

    public int getUnionType() {
        return unionType;
    }

    public int getDisplayType() {
        return displayType;
    }

    /** How long the ad plays, in seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    private int flags;
    private String labelText;

    public int getFlags() {
        return flags;
    }

    public String getLabelText() {
        return labelText;
    }

    private String scriptName;
    private String scriptParams;

    /** The page function a smart-H5 page runs once shown, and its parameters. */
    public String getScriptName() {
        return scriptName;
    }

    public String getScriptParams() {
        return scriptParams;
    }
}
