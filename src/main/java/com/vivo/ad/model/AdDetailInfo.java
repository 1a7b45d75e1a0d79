package com.vivo.ad.model;

/** Detail page of an ad: its extra switches and the count its action text shows. */
public class AdDetailInfo extends AdExtraInfo {
    private int count;

    public int getCount() {
        return count;
    }

    private int requiredSeconds;

    /** Seconds the detail page must be watched for the reward. */
    public int getRequiredSeconds() {
        return requiredSeconds;
    }
}
