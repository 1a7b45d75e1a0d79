/*
 * Deprecated FrameLayout for showing a banner ad. Both constructors end in FrameLayout(Context)
 * without keeping the NativeAd, and every other method is native.
 */
package com.adsdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.jaIm3Y;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.adsdk.core.ads.AdUnit;
import com.adsdk.core.ads.AdHost;

@Deprecated
public class BannerAdView extends FrameLayout {

    static {
        // Runs once at class initialization, ahead of any constructor or native call on this
        // class.
        jaIm3Y.classes2Init0(361);
    }

    @Deprecated
    public BannerAdView(@NonNull Context context) {

        // Delegates with a null NativeAd, which the two-argument constructor ignores anyway.
        this(context, null);
    }

    public BannerAdView(@NonNull Context context, NativeAd ad) {
        // The ad argument does not reach super or any field.
        super(context);
    }

    @Deprecated
    public native void o0OOo0o0(BaseNativeAd nativeAd, Bitmap icon);

    @Deprecated
    public native void ooO0oo0(BannerCallback callback);

    public native void oooO0O0(AdUnit adUnit, AdHost adListener);

    public native void OO0o0o();

    @Deprecated
    public interface BannerCallback {
    }
}
