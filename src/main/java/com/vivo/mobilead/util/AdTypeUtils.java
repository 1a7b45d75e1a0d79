package com.vivo.mobilead.util;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;

/** Rules that follow from the kind of an ad. */
public class AdTypeUtils {
    /** The download tip goes under the button of an app whose download size is known. */
    public static boolean shouldShowTip(AdItem2 adItem) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        return appInfo != null && appInfo.getSize() > 0;
    }

    /** An ad whose click opens a web (H5) page. */
    public static boolean isH5Ad(AdItem2 adItem) {
        return adItem != null && adItem.isWebAd();
    }
}
