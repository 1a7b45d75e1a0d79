/*
 * Deprecated FrameLayout slot for a native ad. All five constructors funnel into the four-argument
 * one, which forwards context, attrs and defStyleAttr to FrameLayout and drops the NativeAd. Every
 * other method, including onAttachedToWindow and the private one taking an AdUnit, is native.
 * displayMode and sharedCount are static, so every instance in the process shares them.
 */
package com.adsdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.jaIm3Y;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.core.ads.AdUnit;
import com.adsdk.core.ads.AdHost;

import java.util.List;

@Deprecated
public class NativeAdSlotView extends FrameLayout {

    /**
     * Public, static and mutable, starting at 1. A change made by any caller is seen by every
     * instance.
     */
    public static int displayMode = 1;

    private FrameLayout adLayout;
    /**
     * Starts at the int default of 0 and is visible to any caller, since it is public and static.
     */
    public static int sharedCount;
    private SlotCallback callback;

    static {
        // Runs once at class initialization, before any constructor or native method of this
        // class.
        jaIm3Y.classes2Init0(285);
    }

    public NativeAdSlotView(@NonNull Context context) {
        // Resolves to the (Context, int, NativeAd) constructor, so the chain is this, then three
        // arguments, then four, with defStyleAttr 0, null attrs and a null ad.
        this(context, 0, null);
    }

    public NativeAdSlotView(@NonNull Context context, int defStyleAttr) {
        // Skips the three-argument form and goes straight to the four-argument constructor with
        // null attrs and no ad.
        this(context, null, defStyleAttr, null);
    }

    public NativeAdSlotView(@NonNull Context context, @Nullable int defStyleAttr, NativeAd ad) {
        this(context, null, defStyleAttr, ad);
    }

    public NativeAdSlotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAd ad) {
        // The only constructor that calls super. The NativeAd is neither stored nor passed on, so
        // every path leaves adLayout and callback null.
        super(context, attrs, defStyleAttr);
    }

    public NativeAdSlotView(@NonNull Context context, NativeAd ad) {
        // Uses defStyleAttr 0, which means FrameLayout applies no default style attribute.
        this(context, 0, ad);

    }

    private native void o0oo(AdUnit unit);

    @Deprecated
    public native void oooO0O0(BaseNativeAd nativeAd, AdUnit unit, List<Bitmap> bitmapList);

    @Deprecated
    public native void o0o0O0(SlotCallback callback);

    @Override
    public native void onAttachedToWindow();

    public native ViewGroup o0OOo0o0();

    public native void ooO0oo0(BaseNativeAd baseNativeAd, AdUnit unit);

    public native void oooO0(AdUnit unit, AdHost slotImpl);

    public native void OO0o0o();

    /**
     * Empty interface, so implementing it requires no methods.
     */
    public interface SlotCallback {
    }
}
