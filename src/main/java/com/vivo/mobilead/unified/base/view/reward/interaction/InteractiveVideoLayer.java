/*
 * A FrameLayout that fills itself with one AdWebView and forwards setup to it. The public bridge
 * and convert listener are adapted to the web view's own callbacks: a pause in the page maps to
 * interaction start, a play to interaction end, and a seek to the interaction time. bind loads the
 * ad into the web view with this layer as its host. hide hides the layer and releases the web
 * view, while show only makes the layer visible again.
 */
package com.vivo.mobilead.unified.base.view.reward.interaction;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.jsbridge.AdWebView;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

/**
 * The interactive layer of the reward video: the ad's interactive page in a jsbridge AdWebView. It
 * tells the video when an interaction starts and ends and how long it lasts, tells whether it
 * converted, and hands its clicks on.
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

    private final AdWebView webView;

    public InteractiveVideoLayer(Context context, boolean autoPlay) {
        super(context);
        // autoPlay goes straight to the web view; the layer does not read it.
        webView = new AdWebView(context, autoPlay);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bind(AdItem2 adItem, View hostView, String requestId) {
        // hostView is not used; the layer itself is passed as the host.
        webView.loadAd(adItem, this, requestId);
    }

    public void setJSVideoBridge(final JSVideoBridge jsVideoBridge) {
        webView.setJSVideoBridge(new AdWebView.JsVideoBridge() {
            @Override
            public void onPause() {
                jsVideoBridge.onInteractionStart();
            }

            @Override
            public void onPlay() {
                jsVideoBridge.onInteractionEnd();
            }

            @Override
            public void onSeek(int position) {
                // The seek position is passed on unchanged as the interaction time, so it must
                // already be in seconds.
                jsVideoBridge.onInteractionTime(position);
            }

            @Override
            public void release() {
                jsVideoBridge.release();
            }
        });
    }

    public void setOnAdsConvertListener(final OnAdsConvertListener listener) {
        webView.setOnAdsConvertListener(new AdWebView.ConvertListener() {
            @Override
            public void onConvert(boolean success) {
                // The listener is not null-checked; a null one fails only when the page reports a
                // conversion.
                listener.onAdsConvert(success);
            }
        });
    }

    public void setInteractionListener(AdViewListener listener) {
        webView.setInteractionListener(listener);
    }

    public void setCompleted(boolean completed) {
        // false is ignored: nothing tells the web view that a completion was undone.
        if (completed) {
            webView.onVideoCompletion();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        // After release, show does not reload the page; only bind loads it.
        webView.releaseView();
    }
}
