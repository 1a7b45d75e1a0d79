package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;

/** Bitmaps the SDK carries, by name. */
public class BitmapUtils {
    public static Bitmap loadAssetBitmap(Context context, String name) {
        return ResourceUtils.getBitmap(context, name);
    }
}
