package com.vivo.mobilead.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.ad.appcard.FiveElementView;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** The privacy row of an ad's card: an app ad's five elements with its permission and privacy links. */
public class AdLayoutUtils {
    public static boolean hasPrivacyInfo(Activity activity, ViewGroup parent, AdItem2 adItem) {
        return AdCheckUtils.isAppAd(adItem) && AdCheckUtils.isFiveElementAd(adItem);
    }

    /** Adds the row (the given one, or a new one) to the parent; its text size is the row's own. */
    public static FiveElementView addPrivacyView(Activity activity, LinearLayout parent, LinearLayout.LayoutParams params,
                                                 AdItem2 adItem, int textSize, FiveElementView privacyView,
                                                 AdWidgetClickListener listener) {
        if (privacyView == null) {
            privacyView = new FiveElementView(parent.getContext());
        }
        privacyView.bindData(adItem, null);
        privacyView.setOnADWidgetClickListener(listener);
        parent.addView(privacyView, params);
        return privacyView;
    }
}
