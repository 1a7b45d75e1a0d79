package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/** Stand-in for the maker's web view library (outside code): a plain android.webkit.WebChromeClient. */
public class HtmlWebChromeClient extends WebChromeClient {
    public HtmlWebChromeClient(Context context) {
    }
}
