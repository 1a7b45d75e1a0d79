package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.vivo.mobilead.unified.base.callback.AdWebCallback;

/** Stand-in for the maker's web view library (outside code): a plain android.webkit.WebView that notes whether the user has tapped it. */
public class CommonWebView extends WebView {
    private boolean click;
    private AdWebCallback webCallBack;

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The callback that hears the page's events. */
    public void setWebCallBack(AdWebCallback webCallBack) {
        this.webCallBack = webCallBack;
    }

    public AdWebCallback getWebCallBack() {
        return webCallBack;
    }

    public boolean isClick() {
        return click;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            click = true;
        }
        return super.onTouchEvent(event);
    }
}
