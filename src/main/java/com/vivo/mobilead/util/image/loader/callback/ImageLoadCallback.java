package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/** Result of an image load, delivered on the main thread. */
public interface ImageLoadCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onDataLoaded(String url, byte[] data, File file);

    void onError(VivoAdError error);
}
