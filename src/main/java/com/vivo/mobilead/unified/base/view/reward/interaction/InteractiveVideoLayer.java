package com.vivo.mobilead.unified.base.view.reward.interaction;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

/**
 * The interactive layer of the reward video. It tells the video when an interaction starts and
 * ends and how long it lasts, tells whether it converted, and hands its clicks on.
 */
public class InteractiveVideoLayer extends FrameLayout {
    public interface JSVideoBridge {
        void onInteractionStart();

        void onInteractionEnd();

        void onInteractionTime(int seconds);

        void release();
    }

    public interface OnAdsConvertListener {
        void onAdsConvert(boolean converted);
    }

    private final boolean autoPlay;
    private AdItem2 adItem;
    private View hostView;
    private String requestId;
    private boolean completed;
    private JSVideoBridge jsVideoBridge;
    private OnAdsConvertListener convertListener;
    private AdViewListener interactionListener;

    public InteractiveVideoLayer(Context context, boolean autoPlay) {
        super(context);
        this.autoPlay = autoPlay;
    }

    public void bind(AdItem2 adItem, View hostView, String requestId) {
        this.adItem = adItem;
        this.hostView = hostView;
        this.requestId = requestId;
    }

    public void setJSVideoBridge(JSVideoBridge jsVideoBridge) {
        this.jsVideoBridge = jsVideoBridge;
    }

    public void setOnAdsConvertListener(OnAdsConvertListener listener) {
        this.convertListener = listener;
    }

    public void setInteractionListener(AdViewListener listener) {
        this.interactionListener = listener;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        if (jsVideoBridge != null) {
            jsVideoBridge.release();
        }
    }
}
