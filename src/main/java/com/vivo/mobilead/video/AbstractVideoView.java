package com.vivo.mobilead.video;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;

/** A view that plays an ad's video, with a loading indicator over it until playback starts. */
public abstract class AbstractVideoView extends RelativeLayout {
    protected View loadingView;

    public AbstractVideoView(Context context) {
        super(context);
    }

    /** Called once the subclass has built its views: puts the loading indicator on top. */
    protected void onViewCreated() {
        loadingView = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(loadingView, params);
    }

    public abstract void initView();

    public abstract void bindData(AdItem2 adItem2);

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getLastCurrentPosition();

    public abstract void setNeedLooper(boolean needLooper);

    public abstract void setMediaCallback(VideoMediaCallback mediaCallback);

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract void setOnTouchListenerIntercept(boolean intercept);
}
