package com.vivo.mobilead.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.webview.CommonWebView;

/** WebViewClient of the ad web views; the views override the page callbacks they report. */
public class AdWebViewClient extends WebViewClient {
    protected final Context context;
    protected final CommonWebView webView;
    protected final View adView;
    protected final AdItem2 adItem;

    public AdWebViewClient(Context context, CommonWebView webView, View adView, boolean isVideo, boolean isFromReward, AdItem2 adItem) {
        this.context = context;
        this.webView = webView;
        this.adView = adView;
        this.adItem = adItem;
    }

    /** For the interactive page: made with the ad (its web client parameter). */
    public AdWebViewClient(Context context, CommonWebView webView, View adView, AdItem2 adItem, boolean isFromReward) {
        this(context, webView, adView, false, isFromReward, adItem);
    }
}
