package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/** Reports of the user's actions on an ad. The report server and its fields are not in the source: the report goes to the log. */
public class AdReportUtils {
    public static void reportFeedback(AdItem2 ad, String reasonId, String title) {
        LogUtil.info("AdReportUtils", "feedback ad=" + (ad == null ? null : ad.getAdId()) + " reason=" + reasonId + " title=" + title);
    }
}
