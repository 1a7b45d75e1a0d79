package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdActionDialog;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public class j {
    /** Opens the app-info dialog of the ad. */
    public static void a(Context context, AdItem2 adItem, String source, AdWidgetClickListener listener) {
        new AdActionDialog(context, adItem, source).showTab(0);
    }
}
