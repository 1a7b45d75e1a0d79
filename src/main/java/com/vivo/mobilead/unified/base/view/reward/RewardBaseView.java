package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * The base of the full-screen reward video view: the context it was made in, the time the ad
 * began to show, and what the reward ad's host calls on it.
 */
public abstract class RewardBaseView extends RelativeLayout {
    protected Context hostContext;
    protected long showStartTime;

    public RewardBaseView(Context context) {
        super(context);
    }

    public abstract void bindAd(AdItem2 item, BackUrlInfo backUrlInfo, String requestId, int errorCode,
            int checkCollector, boolean fullScreen);

    public abstract void setMediaListener(MediaListener mediaListener);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardListener);

    public abstract void pause();

    public abstract void destroy();

    public abstract void resetViews();
}
