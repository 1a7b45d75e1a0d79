package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/** Checks on an ad: an app ad (ad style 2, a download) is one whose card shows the app. */
public class AdCheckUtils {
    public static boolean isAppAd(AdItem2 adItem) {
        return adItem != null && adItem.getAdStyle() == 2;
    }
}
