package com.vivo.mobilead.unified.base.view.h5;

import com.vivo.mobilead.model.ReportInfo;

/** Told by the H5 AdWebView of its page: the 1 s tick, its start and progress, the page loaded or failed, a download tapped on it. */
public interface WebCallback {
    default void onTimerTick() {}

    default void onStart() {}

    default void onProgress(int progress, boolean finished, ReportInfo.Detail detail) {}

    void onPageFinished(String url);

    void onLoadError();

    default void onDownloadClick(int actionType, boolean isH5, int clickSource) {}
}
