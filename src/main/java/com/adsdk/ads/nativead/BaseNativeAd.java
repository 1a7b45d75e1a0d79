/*
 * Holds the data of one loaded native ad: text fields, bitmaps, image URLs, the media view, the
 * AdUnit parameters, the render type, extra info and several listeners. Subclasses such as
 * NativeAd build on it. Only the two constructors have Java bodies; every getter, setter,
 * registerView overload, onViewClick and destory is native. The Context constructor keeps only the
 * AdUnit, while the no-argument one leaves mADParam null. With either constructor, every field
 * stays at its default except the image list.
 */
package com.adsdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.jaIm3Y;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.core.ads.AdUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseNativeAd {

    protected String adName;//广告名称
    protected String mAdDomain;
    protected String adVersion;//广告版本
    protected String mAdWarning;//广告标识
    protected String mAdFrom;//广告来源
    protected String adCompany;//广告公司
    protected String mAdSource;

    /**
     * The large image is held as a decoded Bitmap, whereas the icon is only a URL string in
     * mIconUrl.
     */
    protected Bitmap bigBitmap;//大图

    protected Bitmap mLogoBitmap;// logo
    protected String mIconUrl;
    protected String mButtonText;// 广告按钮文字
    protected String mTitle;
    protected String mDesc;
    protected String mPackageName;

    /**
     * The media view and its VideoAdListener are stored side by side, and each has its own getter
     * or setter.
     */
    protected View mediaView;
    protected VideoAdListener mMediaListener;

    /**
     * Created empty for every instance, so this list is non-null even on an ad built with the
     * no-argument constructor.
     */
    protected List<String> mImageList = new ArrayList<String>();

    /**
     * Raw HashMap with no type parameters, so its keys and values are untyped Objects.
     */
    protected HashMap extInfo;

    protected AdUnit mADParam;

    protected String renderType;

    /**
     * Two registrar hooks. mRegisterListener takes a plain ViewGroup and mRegisterViewListener
     * takes a NativeAdHolder, matching the registerView shapes below.
     */
    protected AdViewGroupRegistrar mRegisterListener;
    protected AdRegistrar mRegisterViewListener;

    public static final String Ad_Render_Type_Video = null;
    public static final String Ad_Render_Type_Model = null;
    /**
     * Has the same parameter list as onViewClick(ClickInfo, View).
     */
    protected AdViewClickListener mRegisterViewClickListener;

    public static final String Ad_Render_Type_GroupImgs = null;
    public static final String Ad_Render_Type_SignleImg = null;
    protected Object data;

    protected DownloadListener2 mDownloadListener;
    protected IconLoadListener mIconLoadSuccessListener;

    static {
        // Runs once at class initialization, before any constructor or native method here
        // executes.
        jaIm3Y.classes2Init0(211);
    }

    public BaseNativeAd() {

    }

    /**
     * The Context is accepted but not kept; only the AdUnit is stored.
     */
    public BaseNativeAd(Context context, AdUnit adParam) {
        mADParam = adParam;
    }

    public native void setAdName(String adName);

    public native void setAdDomain(String adDomain);

    public native void setAdVersion(String adVersion);

    public native void setAdWarning(String adWarning);

    public native void setAdFrom(String adFrom);

    public native void setAdCompany(String adCompany);

    public native void setAdSource(String adSource);

    public native String getAdVersion();

    public native String getAdWarning();

    public native String getAdFrom();

    public native String getAdCompany();

    public native String getAdSource();

    public native String getAdName();

    public native String getAdDomain();

    public native Bitmap getAdLogo();

    public native String getIconUrl();

    public native Bitmap getBigBitmap();

    public native List<String> getImageList();

    public native String getDesc();

    public native String getTitle();

    public native String getButtonText();

    public native View getMediaView();

    public native AdUnit getADParam();

    public native String getRenderType();

    /**
     * There are three registerView overloads: (ViewGroup, ViewGroup.LayoutParams),
     * (NativeAdHolder, FrameLayout.LayoutParams) and (ViewGroup, FrameLayout.LayoutParams).
     * Because FrameLayout.LayoutParams extends ViewGroup.LayoutParams, a call with a ViewGroup and
     * a FrameLayout.LayoutParams resolves to the third, more specific overload. A call with a
     * ViewGroup.LayoutParams resolves to this one.
     */
    public native void registerView(final ViewGroup adContainer, final List<View> texts, final ViewGroup.LayoutParams params);

    public native void registerView(final NativeAdHolder nativeAdHolder, final List<View> texts, final FrameLayout.LayoutParams params);

    /**
     * Matches AdViewClickListener.onClick parameter for parameter; the class keeps one such
     * listener in mRegisterViewClickListener.
     */
    public native void onViewClick(ClickInfo clickInfo, View view);

    public native void setDownloadListener(DownloadListener2 downloadListener);

    public native void setMediaListener(VideoAdListener mediaListener);

    public native void setIconLoadSuccessListener(IconLoadListener iconLoadSuccessListener);

    public native void setBigBitmap(Bitmap bigBitmap);

    public native void registerView(final ViewGroup adContainer, final List<View> texts,
                                    final FrameLayout.LayoutParams params);

    public native void destory();
}
