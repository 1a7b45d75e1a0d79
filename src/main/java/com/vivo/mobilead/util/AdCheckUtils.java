package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;

/** Checks on what an ad carries. */
public class AdCheckUtils {
    /** An app ad (ad style 2, a download) is one whose card shows the app. */
    public static boolean isAppAd(AdItem2 adItem) {
        return adItem != null && adItem.getAdStyle() == 2;
    }

    /** Whether the ad carries the app info its five-element row shows. */
    public static boolean isFiveElementAd(AdItem2 adItem) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        return appInfo != null && !TextUtils.isEmpty(appInfo.getAppTitle()) && !TextUtils.isEmpty(appInfo.getAppName());
    }

    /** Whether a card shows the app's icon and name in a row of its own. */
    public static boolean hasTitleRow(AdItem2 adItem) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        return appInfo != null && !TextUtils.isEmpty(appInfo.getName());
    }
}
