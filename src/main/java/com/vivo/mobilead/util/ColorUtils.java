package com.vivo.mobilead.util;

import android.graphics.Color;

/** Colours of the ad views. */
public class ColorUtils {
    /** A colour written as #RRGGBB or #AARRGGBB; black when the text is no colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    /** The colour with its alpha (0-255) replaced. */
    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0xFFFFFF);
    }
}
