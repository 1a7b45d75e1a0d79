package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ic.webview.CommonWebView;

/** Base of the ad SDK's web views (h5 and jsbridge AdWebView). */
public class AdBaseView extends CommonWebView {
    protected boolean isCookieAccess;

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdBaseView(Context context, boolean isUseNbAd) {
        super(context);
    }
}
