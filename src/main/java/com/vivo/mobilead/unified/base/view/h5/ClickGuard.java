package com.vivo.mobilead.unified.base.view.h5;

import com.vivo.ic.webview.CommonWebView;

/** Lets a page's download call count as a click only when the user has tapped the page, except for other source types. */
public class ClickGuard {
    public static boolean canClick(int sourceType, CommonWebView webView) {
        return sourceType != 1 || (webView != null && webView.isClick());
    }
}
