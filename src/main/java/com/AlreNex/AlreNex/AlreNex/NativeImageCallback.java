/*
 * ImageLoader.ImageCallback bound to an AdSession and a NativeAd. The loader reports either
 * onLoaded with the URL and Bitmap or onError with two strings, and both handlers are native.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.graphics.Bitmap;
import android.support.util.jaIm3Y;

import com.adsdk.ads.nativead.NativeAd;

import imageloader.ImageLoader;

public class NativeImageCallback implements ImageLoader.ImageCallback {
   
    static {
        jaIm3Y.classesInit0(124);
    }
    
    public final AdSession adSession;
    public final NativeAd adRequest;

    public NativeImageCallback(AdSession adSession, NativeAd adRequest) {
        this.adSession = adSession;
        this.adRequest = adRequest;
    }

    @Override
    public native void onLoaded(String url, Bitmap bitmap);

    @Override
    public native void onError(String flag, String error);
}
