package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/** A named event of an ad with its source; like AdReportUtils' reports it goes to the ad SDK's log. */
public class ReportUtils {
    public static void reportEvent(AdItem2 adItem, String event, String source) {
        LogUtil.i(ReportUtils.class.getSimpleName(), event + ' ' + (adItem == null ? null : adItem.getAdId()) + ' ' + source);
    }
}
