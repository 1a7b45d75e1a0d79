/*
 * Extends BaseAdView and fills in four of its abstract steps with native methods. initViews,
 * isRenderable, getAdType, addContentView and showBitmap are left to further subclasses. The
 * constructors chain the same way as the base ones. After the base constructor has stored the ad
 * and possibly run initViews(), the four-argument constructor checks isRenderable() and, if it is
 * true, calls O0o0ooO0 with a null AdHost.
 */
package com.ads.sdk.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.jaIm3Y;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.core.ads.AdHost;
import com.adsdk.core.ads.AdUnit;
import com.adsdk.ads.nativead.NativeAd;
import com.adsdk.ads.nativead.NativeAdHolder;

import imaging.ImageLoader;

public abstract class NativeAdView extends BaseAdView{

    static {
        jaIm3Y.classes2Init0(806);
    }

    public NativeAdView(@NonNull Context context, NativeAd materialData) {
        this(context, null, materialData);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAd materialData) {
        this(context, attrs, 0, materialData);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAd materialData) {
        super(context, attrs, defStyleAttr, materialData);
        // isRenderable() is a subclass method called during construction, so it runs before that
        // subclass's own field initializers.
        if (isRenderable()) {
            O0o0ooO0(null);
        }
    }

    @Override
    public native void O0OoO(NativeAdHolder adContainer);

    @Override
    public native void O0o0ooO0(final AdHost material);

    public native int OOOOOO0(AdUnit adParam);

    public native String OOOOo0o0();

    public native ImageView OoOO(Context context, Bitmap bitmap);

    @Override
    public native void o0o0O0(final AdHost material);

    public native void o0oOOo0(final TextView statusText);

    @Override
    public native void o0oo(AdHost material, final String labelText);

    public native void o0oo0O0(String imageUrl, ImageLoader.ImageCallback imageCallback);

    public native ViewGroup oOOo0O();

    public native void ooo0OO0(final LinearLayout layoutContainer);

}
