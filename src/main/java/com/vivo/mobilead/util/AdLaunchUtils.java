package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.BackUrlInfo;

/** Whether an ad's app is on the device; opening the app, the ad's deep link or its detail page. */
public class AdLaunchUtils {
    /** Bit {@code bit} of an ad's flags, 0 or 1. */
    public static int checkFlag(int flags, int bit) {
        return (flags >> bit) & 1;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the ad's landing page: its deep link when its app is installed, else its detail page.
     * Returns whether a page was opened.
     */
    public static boolean openLandingPage(Context context, AdItem2 adItem, boolean fromClick, boolean fromCard,
                                          BackUrlInfo backUrlInfo, String requestId, int position, int scene,
                                          int errorCode, boolean autoOpen, String reason, int playTime,
                                          boolean skipped, int entrance) {
        if (adItem != null && isAppInstalled(context, adItem.getPackageName())
                && openDeepLink(context, adItem, backUrlInfo, position).success) {
            return true;
        }
        return openAdDetail(context, adItem, null);
    }

    public static boolean openDetailPage(Context context, AdItem2 adItem, boolean fromClick, boolean fromCard,
                                         BackUrlInfo backUrlInfo, String requestId, int position, int scene,
                                         int errorCode, boolean autoOpen, String reason, int playTime, boolean skipped) {
        return openLandingPage(context, adItem, fromClick, fromCard, backUrlInfo, requestId, position, scene, errorCode,
                autoOpen, reason, playTime, skipped, 0);
    }

    private static boolean open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static AdOpenResult openDeepLink(Context context, AdItem2 adItem, BackUrlInfo backUrlInfo, int adPosition) {
        String url = adItem == null ? null : adItem.getDeepLinkUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return new AdOpenResult(false, 1, null);
        }
        try {
            return new AdOpenResult(open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url))), 0, null);
        } catch (ActivityNotFoundException e) {
            return new AdOpenResult(false, 2, e.getMessage());
        }
    }

    /** Opens the ad's detail page; false when it has none or nothing opens it. */
    public static boolean openAdDetail(Context context, AdItem2 adItem, AdClickData clickData) {
        String url = adItem == null ? null : adItem.getDetailUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            return open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Starts the app's launcher activity; false when the app has none. */
    public static boolean launchApp(Context context, String packageName, AdItem2 adItem, String positionId,
                                    String sourceId, String adPosition) {
        Intent intent = context == null || packageName == null ? null
            : context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && open(context, intent);
    }
}
