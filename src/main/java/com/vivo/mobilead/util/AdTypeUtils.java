package com.vivo.mobilead.util;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;

/** Rules that follow from the kind of an ad. */
public class AdTypeUtils {
    /** The download tip goes under the button of an app whose download size is known. */
    public static boolean shouldShowTip(AdItem2 adItem) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        return appInfo != null && appInfo.getSize() > 0;
    }

    public static boolean isVideoAd(AdItem2 adItem) {
        AdMaterial material = adItem == null ? null : adItem.getAdMaterial();
        return material != null && material.getVideoFlag() == 1;
    }

    public static void recordClick(AdItem2 adItem) {
        if (adItem != null) {
            adItem.recordClick();
        }
    }

    /** A click on the ad's logo counts as a click on the ad. */
    public static void recordLogoClick(AdItem2 adItem) {
        recordClick(adItem);
    }

    /** An ad whose click opens a web (H5) page. */
    public static boolean isH5Ad(AdItem2 adItem) {
        return adItem != null && adItem.isWebAd();
    }
}
