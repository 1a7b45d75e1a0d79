package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Density-independent pixels to pixels. */
public class DensityUtils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The screen's density: pixels per density-independent pixel. */
    public static float getModules(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The screen's density along x: its horizontal dots per inch over 160. */
    public static float getFloatViewXModules(Context context) {
        return context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /** The screen's density along y: its vertical dots per inch over 160. */
    public static float getFloatViewYModules(Context context) {
        return context.getResources().getDisplayMetrics().ydpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen's orientation, Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
