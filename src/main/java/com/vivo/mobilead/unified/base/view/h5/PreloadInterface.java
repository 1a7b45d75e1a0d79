package com.vivo.mobilead.unified.base.view.h5;

import android.webkit.JavascriptInterface;

/** JS object that tells the landing page which preload slot it is loaded in. */
public class PreloadInterface {
    private int preload;

    public void setPreload(int preload) {
        this.preload = preload;
    }

    @JavascriptInterface
    public int getPreload() {
        return preload;
    }
}
