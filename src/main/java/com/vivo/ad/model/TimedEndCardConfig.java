package com.vivo.ad.model;

/** An end-card config that holds back the end card for some seconds ({@link #getDelaySeconds()}). */
public abstract class TimedEndCardConfig extends EndCardConfig {
    public abstract long getDelaySeconds();
}
