package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.BackUrlInfo;

/** Whether an ad's app is on the device, and opening its pages. */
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

    public static int getBit(int flags, int bit) {
        return checkFlag(flags, bit);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * Opens the ad's landing page: its deep link when its app is installed, else its web page.
     * Returns whether a page was opened.
     */
    public static boolean openLandingPage(Context context, AdItem2 adItem, boolean fromClick, boolean fromCard,
                                          BackUrlInfo backUrlInfo, String requestId, int position, int scene,
                                          int errorCode, boolean autoOpen, String reason, int playTime,
                                          boolean skipped, int entrance) {
        if (context == null || adItem == null) {
            return false;
        }
        String url = adItem.getWebInfo() == null ? null : adItem.getWebInfo().getUrl();
        if (!TextUtils.isEmpty(adItem.getDeepLink()) && isAppInstalled(context, adItem.getPackageName())) {
            url = adItem.getDeepLink();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openDetailPage(Context context, AdItem2 adItem, boolean fromClick, boolean fromCard,
                                         BackUrlInfo backUrlInfo, String requestId, int position, int scene,
                                         int errorCode, boolean autoOpen, String reason, int playTime, boolean skipped) {
        return openLandingPage(context, adItem, fromClick, fromCard, backUrlInfo, requestId, position, scene, errorCode,
                autoOpen, reason, playTime, skipped, 0);
    }
}
