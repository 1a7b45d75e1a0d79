package com.vivo.mobilead.util;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;

/** What an ad's cards show of its data. */
public class AdDataUtils {
    /** The ad's first image, or null. */
    public static String getMaterialUrl(AdItem2 adItem) {
        AdMaterial material = adItem == null ? null : adItem.getAdMaterial();
        return material == null || material.getImageUrls() == null || material.getImageUrls().isEmpty()
                ? null : material.getImageUrls().get(0);
    }

    public static String getAppName(AdItem2 adItem) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        return appInfo == null ? "" : appInfo.getAppName();
    }

    /** The kind of the ad's material: 4 is a video. */
    public static int getMaterialType(AdItem2 adItem) {
        return adItem == null ? 0 : adItem.getMaterialType();
    }
}
