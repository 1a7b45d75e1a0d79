package com.vivo.ad.model;

/** Extra info of a reward ad: how long it must play before the reward, in seconds. */
public class RewardExtraInfo extends AdExtraInfo {
    private int playTime;

    public int getPlayTime() {
        return playTime;
    }
}
