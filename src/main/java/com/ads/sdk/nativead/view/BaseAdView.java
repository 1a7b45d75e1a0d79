/*
 * Abstract FrameLayout base for an ad view built from a NativeAd. The two shorter constructors
 * pass null attributes and style 0 to the four-argument one. That constructor stores the ad and,
 * only when the ad has a non-null AdUnit from getADParam(), records it and calls initViews().
 * Subclasses supply the layout and rendering steps as abstract methods. Clicks, the CloseListener
 * call, the AdHost entry point, oooO0 and detachment are declared native and share the protected
 * fields below.
 */
package com.ads.sdk.nativead.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.jaIm3Y;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.core.ads.AdHost;
import com.adsdk.core.ads.AdUnit;
import com.adsdk.ads.nativead.NativeAd;
import com.adsdk.ads.nativead.NativeAdHolder;
import com.adsdk.ads.nativead.NativeAdViewBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdView extends FrameLayout implements AdViewController {

    static {
        jaIm3Y.classes2Init0(101);
    }

    protected NativeAd materialData;
    protected AdUnit adParam;
    protected boolean adVisible;
    protected Animator animator;
    protected List<View> childViews = new ArrayList<>();
    protected NativeAdViewBinder adContainer;
    protected List<NativeAd> materials;
    protected List<AdUnit> adParams;
    protected Bitmap bitmap;
    protected CloseListener closeListener;

    public BaseAdView(@NonNull Context context, NativeAd materialNative) {
        this(context, null, materialNative);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAd materialNative) {
        this(context, attrs, 0, materialNative);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAd materialNative) {
        super(context, attrs, defStyleAttr);
        // Assigned before the null check, so a null ad leaves materialData null and adParam unset,
        // and initViews() is skipped.
        materialData = materialNative;
        if (materialNative != null && materialNative.getADParam() != null) {
            materialData = materialNative;
            adParam = materialNative.getADParam();
            // initViews() runs inside the superclass constructor, before any subclass field
            // initializers have run, so overrides must not rely on their own fields here.
            initViews();
        }
    }

    @Override
    public native void ooO0oo0(final AdHost material);

    public abstract void initViews();

    public abstract boolean isRenderable();

    public native boolean OOo0o0OO();

    public abstract void O0OoO(NativeAdHolder nativeContainer);

    public abstract String getAdType();

    public abstract void O0o0ooO0(final AdHost material);

    public abstract void o0o0O0(final AdHost material);

    public abstract void o0oo(AdHost material, final String labelText);

    public abstract void addContentView(final View childView);

    @Override
    public native void onClick();

    @Override
    public native void o0OOo0o0(final CloseListener closeListener);

    public native void oooO0(int timeElapsed);

    public abstract void showBitmap(final Bitmap bitmap);

    @Override
    public native void OO0o0o();

    @Override
    public native void onDetachedFromWindow();

}
