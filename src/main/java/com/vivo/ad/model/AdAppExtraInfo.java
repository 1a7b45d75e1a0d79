package com.vivo.ad.model;

/** Extra details of the advertised app. */
public class AdAppExtraInfo extends AdExtraInfo {
    private String scoreTag;
    private String actionText;

    public String getScoreTag() {
        return scoreTag;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    private int triggerTime;

    /** Seconds of play after which the app's popup shows. */
    public int getTriggerTime() {
        return triggerTime;
    }
}
