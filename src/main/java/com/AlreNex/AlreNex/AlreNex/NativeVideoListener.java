/*
 * MediaListener for a NativeAd within an AdSession. Six native callbacks cover video start, pause,
 * play, completion, caching and error.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

import com.adsdk.ads.nativead.NativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoListener implements MediaListener {
    static {
        jaIm3Y.classesInit0(0);
    }

    public final AdSession adSession;
    public final NativeAd adRequest;

    public NativeVideoListener(AdSession adSession, NativeAd adRequest) {
        this.adSession = adSession;
        this.adRequest = adRequest;
    }

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoCached();

    /**
     * The only callback with a payload: a VivoAdError for the video failure.
     */
    @Override
    public native void onVideoError(VivoAdError videoAdError);
}
