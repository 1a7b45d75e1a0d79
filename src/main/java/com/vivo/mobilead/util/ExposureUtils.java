package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdItem2;

/** Reports the exposure of an ad's card once it is shown. */
public class ExposureUtils {
    public static void checkExposure(Context context, AdItem2 adItem, View titleView, String title, View buttonView,
                                     View cardView, int slop, int scene) {
        if (adItem != null && cardView != null && cardView.isShown()) {
            AdReportUtils.reportExposure(adItem, cardView, scene);
        }
    }
}
