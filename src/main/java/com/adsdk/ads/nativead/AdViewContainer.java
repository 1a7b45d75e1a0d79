/*
 * Deprecated FrameLayout meant to hold a NativeAdHolder and a content view. Apart from the
 * constructor, every method is native, including the onAttachedToWindow override.
 */
package com.adsdk.ads.nativead;

import android.content.Context;
import android.support.util.jaIm3Y;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdViewContainer extends FrameLayout {

    private NativeAdHolder adHolder;//容器,广告展示的容器
    private View contentView;//内容展示视图
    private AdActionListener actionListener;

    static {
        // Runs once when the class is initialized, so it happens before any constructor or native
        // method of this class runs.
        jaIm3Y.classes2Init0(453);
    }

    public AdViewContainer(Context context) {
        // Passes a null AttributeSet to FrameLayout. Because this is the only constructor, the
        // view cannot be inflated from layout XML.
        super(context, null);
    }

    @Deprecated
    public native void oooO0O0(AdActionListener listener);

    public native void o0o0O0(int mode);

    @Override
    public native void onAttachedToWindow();

    public native void ooO0oo0(NativeAd nativeAd, int size, int mode);

    public native NativeAdHolder o0OOo0o0();

    public native void OO0o0o();

}
