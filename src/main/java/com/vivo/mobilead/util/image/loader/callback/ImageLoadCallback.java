package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/**
 * Result of an image load, delivered on the main thread. Some callers take the bitmap and the error
 * as onLoadSuccess and onLoadFailed, and the bytes as onFileLoaded or onLoaded.
 */
public interface ImageLoadCallback {
    default void onBitmapLoaded(String url, Bitmap bitmap) {
        onLoadSuccess(url, bitmap);
    }

    default void onDataLoaded(String url, byte[] data, File file) {
        onFileLoaded(url, data, file);
    }

    default void onFileLoaded(String url, byte[] data, File file) {
        onLoaded(url, data, file);
    }

    default void onLoaded(String url, byte[] data, File file) {
    }

    default void onError(VivoAdError error) {
        onLoadFailed(error);
    }

    default void onLoadSuccess(String url, Bitmap bitmap) {
    }

    default void onLoadFailed(VivoAdError error) {
    }
}
