/*
 * Reads display sizes from DisplayMetrics. The overloads that take a Context use that context's
 * resources, and the ones without use Resources.getSystem(), which is not bound to any app
 * context.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen values sent with ad requests. */
public class ScreenUtils {
    private static long recordTime;

    public static long getRecordTime() {
        return recordTime;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** A screen wider than it is high (landscape or a tablet). */
    public static boolean isWideScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A square screen, with equal sides, does not count as wide.
        return metrics.widthPixels > metrics.heightPixels;
    }

    public static String getDisplayInfo() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Formatted as width*height in pixels, for example "1080*2400".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
