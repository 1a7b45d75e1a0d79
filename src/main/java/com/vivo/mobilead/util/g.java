package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/** Whether a click counts. Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public class g {
    /** A click in a view with an area counts when the ad takes clicks; a view with none (0) gives the default. */
    public static boolean a(AdItem2 adItem, int area, boolean defaultValue) {
        if (area == 0) {
            return defaultValue;
        }
        return ClickUtils.isClickable(adItem);
    }
}
