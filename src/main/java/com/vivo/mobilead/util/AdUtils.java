package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/** Rules on what an ad shows. */
public class AdUtils {
    /** An ad shows its label when it has a label text. */
    public static boolean shouldShowLabel(AdInfo info) {
        return info != null && !TextUtils.isEmpty(info.getLabelText());
    }

    public static String getTitle(AdItem2 adItem) {
        return adItem == null ? "" : adItem.getTitle();
    }

    public static String getDescription(AdItem2 adItem) {
        return adItem == null ? "" : adItem.getDescription();
    }

    public static String getIconUrl(AdItem2 adItem) {
        return adItem == null ? null : adItem.getIconUrl();
    }

    /** The dimmed screen behind a popup ad card. */
    public static int getBackgroundColor(AdItem2 adItem) {
        return 0xB3000000;
    }
}
