package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawables of the app's resources looked up by name; none when the name is unknown. */
public class ResourceUtils {
    public static Drawable loadDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
