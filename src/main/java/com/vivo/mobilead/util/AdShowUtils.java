package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayView;
import com.vivo.mobilead.unified.state.ShowStateManager;

/** Sets up the shown parts of an ad. */
public class AdShowUtils {
    /** The action button of a card reports its clicks with the ad it shows. */
    public static void setupActionButton(Context context, int scene, AdItem2 adItem, AreaClickRelayView button) {
        if (button != null) {
            button.bindAdItem(adItem);
        }
    }

    /** A click on a shown part of the ad: the scene it was in and the kind of click. */
    public static void reportClick(Context context, AdItem2 adItem, int scene, int type) {
        AdReportUtils.reportClick(adItem, scene + "_" + type);
    }

    public static void reportClickArea(Context context, AdItem2 adItem, int area, int count) {
        AdReportUtils.reportClick(adItem, area + ":" + count);
    }

    public static void markShown(Context context, AdItem2 adItem) {
        ShowStateManager.getInstance().setShowing(true);
    }

    public static void reportExposure(Context context, int scene, AdItem2 adItem, android.view.View view) {
        AdReportUtils.reportExposure(adItem, view, scene);
    }
}
