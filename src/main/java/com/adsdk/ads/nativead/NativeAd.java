/*
 * Concrete native ad built from a Context and an AdUnit through BaseNativeAd's storing
 * constructor. It overrides getTitle, getDesc, getButtonText and getMediaView with native
 * versions. It adds native methods taking strings, a Bitmap, a string list, a media View, an
 * Object and both registrar types, plus ones returning an AdUnit, an Object and a VideoAdListener.
 */
package com.adsdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.jaIm3Y;
import android.view.View;

import com.adsdk.core.ads.AdUnit;

import java.util.List;

public class NativeAd extends BaseNativeAd {

    static {
        // Runs once at class initialization, before any constructor or native method here
        // executes.
        jaIm3Y.classes2Init0(466);
    }

    public NativeAd(Context context, AdUnit adUnit) {
        // Goes through BaseNativeAd(Context, AdUnit), so mADParam holds adUnit from the start.
        super(context, adUnit);
    }

    public native void OOo0o0OO(String value);

    public native void o0o0O0(String value);

    public native void ooo0Oo(String value);

    public native void oooO0(String value);

    public native void oooO0O0(Bitmap bitmap);

    public native void ooooOOoo(String value);

    public native void o0oo(Object data);

    public native AdUnit OO0o0o();

    @Override
    public native String getTitle();

    @Override
    public native String getDesc();

    public native VideoAdListener ooO0oo0();

    @Override
    public native String getButtonText();

    @Override
    public native android.view.View getMediaView();

    public native void O0OoO(List<String> stringList);

    public native Object o0OOo0o0();

    public native void O0o0ooO0(android.view.View mMediaView);

    public native void o0ooOO0(AdRegistrar registerViewListener);

    public native void ooO0O0OO(AdViewGroupRegistrar registerListener);
}
