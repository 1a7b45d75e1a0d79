/*
 * Receives download progress, failure, completion and install events through DownloadListener2 for
 * a NativeAdView. It holds the TextView given at construction, and both references are final for
 * the listener's life.
 */
package com.ads.sdk.nativead.view;

import android.support.util.jaIm3Y;
import android.widget.TextView;

import com.adsdk.ads.nativead.DownloadListener2;

public class DownloadStatusListener implements DownloadListener2 {

    static {
        jaIm3Y.classes2Init0(533);
    }

    public final NativeAdView host;
    public final TextView statusText;

    public DownloadStatusListener(NativeAdView hostView, TextView statusText) {
        this.host = hostView;
        this.statusText = statusText;
    }

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int actionType, String errorMessage);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();

}
