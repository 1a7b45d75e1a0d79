package com.vivo.mobilead.util.broadcast;

import com.vivo.ad.model.AdItem2;

/** Hands the click broadcasts of an ad to the view that shows it. */
public class ClickHandler {
    /** The callback hears the broadcasts whose payload is the ad's id. */
    public static void register(AdItem2 adItem, ClickCallback callback) {
        if (adItem != null && callback != null) {
            BroadcastDispatcher.getInstance().addListener(adItem.getAdId(), callback);
        }
    }
}
