package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;

/** Checks on what an ad carries. */
public class AdCheckUtils {
    /** Whether the ad carries the app info its five-element row shows. */
    public static boolean isFiveElementAd(AdItem2 adItem) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        return appInfo != null && !TextUtils.isEmpty(appInfo.getAppTitle()) && !TextUtils.isEmpty(appInfo.getAppName());
    }
}
