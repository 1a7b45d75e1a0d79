package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.appcard.ViewConfig;
import com.vivo.ad.model.AdItem2;

/** Reports an ad card's exposure: once the card is first drawn, whether its title and button show. */
public class ExposureUtils {
    /** Reports the exposure of a card already drawn, if it is shown. */
    public static void checkExposure(Context context, AdItem2 adItem, View titleView, String title, View buttonView,
                                     View cardView, int slop, int scene) {
        if (adItem != null && cardView != null && cardView.isShown()) {
            AdReportUtils.reportExposure(adItem, cardView, scene);
        }
    }

    public static void bindAdView(Context context, final AdItem2 adItem, final View titleView, final String source,
                                  final View buttonView, final View cardView, final ViewConfig.CardStyle style, final int type) {
        cardView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                cardView.getViewTreeObserver().removeOnPreDrawListener(this);
                AdReportUtils.reportExposure(adItem, source, style, type, titleView.isShown(), buttonView.isShown());
                return true;
            }
        });
    }
}
