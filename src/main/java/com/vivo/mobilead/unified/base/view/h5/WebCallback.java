package com.vivo.mobilead.unified.base.view.h5;

/** Told by the H5 AdWebView of its page: the 1 s tick, the page loaded or failed, a download tapped on it. */
public interface WebCallback {
    void onTimerTick();

    void onPageFinished(String url);

    void onLoadError();

    void onDownloadClick(int actionType, boolean isH5, int clickSource);
}
