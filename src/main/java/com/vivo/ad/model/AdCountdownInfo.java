package com.vivo.ad.model;

/** The countdown an ad runs before its action, and the action it then runs. */
public class AdCountdownInfo {
    private int action;

    public int getAction() {
        return action;
    }

    private int delaySeconds;

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
