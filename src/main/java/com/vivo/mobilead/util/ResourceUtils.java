/*
 * Both methods look the name up as a drawable in the calling app's own package. They return null
 * when getIdentifier finds nothing and gives 0.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/** Bitmaps and drawables the SDK carries, by drawable name; none when the name is unknown. */
public class ResourceUtils {
    public static Bitmap loadBitmap(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // decodeResource builds a new Bitmap on every call; nothing is cached here.
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static Drawable loadDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // The context's theme is passed so that theme attributes inside the drawable resolve; this
        // overload of getDrawable needs API 21.
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
