package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.download.DownloadTaskRegistry;
import com.vivo.mobilead.model.AdClickData;

/**
 * What a click on an ad does: its deep link when it has one and it opens, else the download of its app
 * (or opening the app when installed) when it has no detail page, else its detail page.
 * (com.vivo.mobilead.download.DownloadUtils is the file downloader under it.)
 */
public class DownloadUtils {
    /** Told after a click was handled: shouldIntercept handles what follows, or onClick does. */
    public interface DownloadListener {
        void onClick(AdItem2 item);

        boolean shouldIntercept(AdItem2 item);
    }

    /** An app ad that is not a deep link and has no detail page to show first. */
    public static boolean isDirectDownload(AdItem2 adItem) {
        return adItem != null && adItem.getAppInfo() != null && TextUtils.isEmpty(adItem.getDetailUrl())
            && (adItem.getInteractionInfo() == null || adItem.getInteractionInfo().getType() != 1);
    }

    /** Opens the app when installed (1), else starts its download (3, AppDownloadTask's downloading state). */
    public static int startDirectDownload(Context context, AdItem2 adItem, int from, AdClickData clickData) {
        String packageName = adItem.getAppInfo().getPackageName();
        if (AdLaunchUtils.isAppInstalled(context, packageName)) {
            AdLaunchUtils.launchApp(context, packageName, adItem, clickData.positionId, null, null);
            return 1;
        }
        DownloadTaskRegistry.getInstance().getTask(adItem).startDownloadAsync();
        return 3;
    }

    /** Handles a click: 1 app or deep link opened, 3 download started, 2 detail page opened, -1 nothing. */
    public static int handleInteractDownload(Context context, AdItem2 adItem, AdClickData clickData) {
        if (adItem == null) {
            return -1;
        }
        if (adItem.getInteractionInfo() != null && adItem.getInteractionInfo().getType() == 1
            && AdLaunchUtils.openDeepLink(context, adItem, clickData.backUrlInfo, clickData.adPosition).success) {
            return 1;
        }
        if (adItem.getAppInfo() != null && TextUtils.isEmpty(adItem.getDetailUrl())) {
            return startDirectDownload(context, adItem, 1, clickData);
        }
        return AdLaunchUtils.openAdDetail(context, adItem, clickData) ? 2 : -1;
    }

    public static void dispatchClick(AdClickData clickData, Context context, AdItem2 adItem, DownloadListener listener) {
        handleInteractDownload(context, adItem, clickData);
        if (listener != null && !listener.shouldIntercept(adItem)) {
            listener.onClick(adItem);
        }
    }
}
