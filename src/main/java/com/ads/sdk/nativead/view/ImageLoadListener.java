/*
 * Image-load callback bound to one NativeAdView and one AdHost. The loader calls one method with a
 * URL and its bitmap, and the other with a URL and an error message.
 */
package com.ads.sdk.nativead.view;

import android.graphics.Bitmap;
import android.support.util.jaIm3Y;

import com.adsdk.core.ads.AdHost;

import imaging.ImageLoader;

public class ImageLoadListener implements ImageLoader.ImageCallback{

    static {
        jaIm3Y.classes2Init0(94);
    }

    public final NativeAdView view;
    public final AdHost material;
    public ImageLoadListener(NativeAdView view, AdHost material) {
        this.view = view;
        this.material = material;
    }

    @Override
    public native void o0OOo0o0(String imageUrl, Bitmap bitmap);

    @Override
    public native void OO0o0o(String imageUrl, String errorMessage);

}
