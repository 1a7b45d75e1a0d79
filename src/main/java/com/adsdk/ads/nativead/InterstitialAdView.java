/*
 * Deprecated FrameLayout for an interstitial ad. Like BannerAdView, its constructors reach
 * FrameLayout(Context) without keeping the NativeAd, and every remaining method is native.
 */
package com.adsdk.ads.nativead;

import android.content.Context;
import android.support.util.jaIm3Y;
import android.widget.FrameLayout;

import com.adsdk.core.ads.AdUnit;
import com.adsdk.core.ads.AdHost;

@Deprecated
public class InterstitialAdView extends FrameLayout {

    private AdStateListener stateListener;

    static {
        // Runs once at class initialization, before any constructor or native method here
        // executes.
        jaIm3Y.classes2Init0(240);
    }

    @Deprecated
    public InterstitialAdView(Context context) {

        // Passes a null NativeAd, which the target constructor discards, so both constructors
        // produce the same view.
        this(context, null);
    }

    public InterstitialAdView(Context context, NativeAd ad) {
        super(context);
    }

    /**
     * The two boolean flags come after the NativeAd.
     */
    @Deprecated
    public native void o0OOo0o0(NativeAd nativeAd, boolean canAutoClose, boolean closeImmediately);

    @Deprecated
    public native void ooO0oo0(AdStateListener stateListener);

    public native void oooO0O0(AdUnit adUnit, AdHost adListener);

    public native void OO0o0o();
}
