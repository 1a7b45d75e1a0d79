/*
 * MediaListener bound to a ClickTargetHost and an AdUnit. Six native callbacks cover video start,
 * pause, play, completion, caching and error.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

import com.adsdk.core.ads.AdUnit;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoStateListener implements MediaListener {
    static {
        jaIm3Y.classesInit0(143);
    }

    public final ClickTargetHost splashHandler;
    public final AdUnit adParams;

    public VideoStateListener(ClickTargetHost splashHandler, AdUnit adParams) {
        this.splashHandler = splashHandler;
        this.adParams = adParams;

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
     * Only this callback carries data, a VivoAdError, where the others take no arguments.
     */
    @Override
    public native void onVideoError(VivoAdError videoAdError);
}
