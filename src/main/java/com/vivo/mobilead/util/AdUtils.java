package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;

/** Rules on what an ad shows. */
public class AdUtils {
    /** An ad shows its label when it has a label text. */
    public static boolean shouldShowLabel(AdInfo info) {
        return info != null && !TextUtils.isEmpty(info.getLabelText());
    }
}
