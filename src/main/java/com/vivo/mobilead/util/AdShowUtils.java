package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayView;

/** Sets up the shown parts of an ad. */
public class AdShowUtils {
    /** The action button of a card reports its clicks with the ad it shows. */
    public static void setupActionButton(Context context, int scene, AdItem2 adItem, AreaClickRelayView button) {
        if (button != null) {
            button.bindAdItem(adItem);
        }
    }

    public static void reportExposure(Context context, int scene, AdItem2 adItem, android.view.View view) {
        AdReportUtils.reportExposure(adItem, view, scene);
    }
}
