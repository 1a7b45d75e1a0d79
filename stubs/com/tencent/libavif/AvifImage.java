package com.tencent.libavif;

import android.graphics.Bitmap;

/** Stand-in for a frame of the libavif native decoder (see AvifDecoder); it holds no pixels. */
public class AvifImage {
    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
