/*
 * VirtualView node whose native view is a FrameLayout layer. The Builder captures a layer type and
 * an auto-play flag and builds the node. getInteractiveLayer adds a single InteractiveVideoLayer
 * on its first call, and loadWebPage adds a CommonWebView whose page events go to an
 * AdWebCallback. Neither method reads the layer type, so both children can end up in the same
 * frame.
 */
package com.vivo.mobilead.unified.base.template.view;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.touch.widget.NativeViewNode;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.callback.AdWebCallback;
import com.vivo.mobilead.unified.base.view.reward.interaction.InteractiveVideoLayer;

/** A template layer over the reward video: the web page (type 1) or the interactive layer (type 2). */
public class TemplateLayerView extends NativeViewNode<FrameLayout> {
    private final int layerType;
    private final boolean autoPlay;
    private InteractiveVideoLayer interactiveLayer;

    /**
     * Without setter calls the layer type is 0 and auto-play is off; each setter returns the
     * builder so calls can be chained.
     */
    public static class Builder implements ViewBase.IBuilder {
        private int layerType;
        private boolean autoPlay;

        public Builder setLayerType(int layerType) {
            this.layerType = layerType;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new TemplateLayerView(context, viewCache, layerType, autoPlay);
        }
    }

    public TemplateLayerView(VafContext context, ViewCache viewCache, int layerType, boolean autoPlay) {
        // The frame is built with the context VirtualView provides for view construction, so it
        // exists before any child is added.
        super(context, viewCache, new FrameLayout(context.forViewConstruction()));
        this.layerType = layerType;
        this.autoPlay = autoPlay;
    }

    public InteractiveVideoLayer getInteractiveLayer() {
        // Created on the first call and reused afterwards, so repeated calls never stack layers;
        // the auto-play flag is fixed when the layer is first created.
        if (interactiveLayer == null) {
            interactiveLayer = new InteractiveVideoLayer(nativeView.getContext(), autoPlay);
            nativeView.addView(interactiveLayer);
        }
        return interactiveLayer;
    }

    /** Loads the ad's page in a web view on this layer and hands the page's events (loaded, progress, tapped, closed) to the callback. */
    public CommonWebView loadWebPage(AdItem2 adItem, String requestId, String url, AdWebCallback callback, final int sourceType,
                                     VafContext context) {
        final CommonWebView webView = new CommonWebView(context.forViewConstruction());
        // Each handler below reads the callback back from the web view when its event fires, and
        // drops the event when getWebCallBack returns null.
        webView.setWebCallBack(callback);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webView.getWebCallBack() != null) {
                    webView.getWebCallBack().onPageFinished();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (webView.getWebCallBack() != null) {
                    webView.getWebCallBack().onProgressChanged(progress);
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                if (webView.getWebCallBack() != null) {
                    webView.getWebCallBack().onPageClosed();
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the lift of a touch counts, so one tap reports once; the click data is a
                // new empty AdClickData, sent with the caller's sourceType.
                if (event.getAction() == MotionEvent.ACTION_UP && webView.getWebCallBack() != null) {
                    webView.getWebCallBack().onWebClick(sourceType, new AdClickData());
                }
                // Returning false leaves the event unconsumed, so the web view still receives the
                // touch.
                return false;
            }
        });
        // Added before loading so the page renders inside this layer; each call adds another web
        // view.
        nativeView.addView(webView);
        webView.loadUrl(url);
        return webView;
    }
}
