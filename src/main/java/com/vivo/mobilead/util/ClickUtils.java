package com.vivo.mobilead.util;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem2;

/** Whether a click on an ad's area counts: unless its extra info turns area clicks off. */
public class ClickUtils {
    public static boolean isClickable(AdItem2 adItem) {
        if (adItem == null) {
            return false;
        }
        AdExtraInfo extraInfo = adItem.getExtraInfo();
        return extraInfo == null || extraInfo.isAreaClickable();
    }

    /** A click on a web, quick-app or mini-program ad opens it at once, with nothing to have loaded first. */
    public static boolean isDirectClick(AdItem2 adItem) {
        return adItem != null && (adItem.isWebAd() || adItem.isQuickAppAd() || adItem.isMiniProgramAd());
    }
}
