package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.appcard.ViewConfig;
import com.vivo.ad.model.AdItem2;

/** Reports an ad card's exposure: once the card is first drawn, whether its title and button show. */
public class ExposureUtils {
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
