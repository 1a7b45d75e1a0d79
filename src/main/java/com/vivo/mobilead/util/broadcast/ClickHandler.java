package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.LogUtil;

/**
 * Ties a clicked app ad to the broadcasts about its app (payload: the package name; type 1, 2, 3 in the
 * order the app goes through them, 2 being installed): the callback hears them, and once the app is
 * installed it is opened.
 */
public class ClickHandler {
    public static void register(AdItem2 adItem, ClickCallback callback) {
        if (adItem == null || adItem.getAppInfo() == null || callback == null) {
            return;
        }
        String packageName = adItem.getAppInfo().getPackageName();
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance();
        if (!dispatcher.hasListener(packageName, callback)) {
            dispatcher.addListener(packageName, callback);
        }
        dispatcher.ensureReceiver(packageName);
    }

    public static void handleMessage(AdBroadcastMessage message, AdItem2 adItem, Activity activity) {
        if (message == null || adItem == null || adItem.getAppInfo() == null || activity == null) {
            return;
        }
        String packageName = adItem.getAppInfo().getPackageName();
        if (message.getType() == 2 && packageName != null && packageName.equals(message.getPayload())) {
            AdLaunchUtils.launchApp(activity, packageName, adItem, null, null, null);
        }
    }

    /**
     * The reward view, closing, reports an ad its info marks as pending show that was left without a
     * reported click. The report's address is not in the source: it goes to the ad SDK's log, as AdReportUtils' do.
     */
    public static void report(AdItem2 adItem) {
        LogUtil.i(ClickHandler.class.getSimpleName(), "pendingShow " + (adItem == null ? null : adItem.getAdId()));
    }
}
