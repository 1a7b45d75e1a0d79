package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.download.DownloadTaskRegistry;

/** Rules on what an ad shows. */
public class AdUtils {
    /** An ad shows its label when it has a label text. */
    public static boolean shouldShowLabel(AdInfo info) {
        return info != null && !TextUtils.isEmpty(info.getLabelText());
    }

    public static String getTitle(AdItem2 adItem) {
        return adItem == null ? "" : adItem.getTitle();
    }

    public static String getDescription(AdItem2 adItem) {
        return adItem == null ? "" : adItem.getDescription();
    }

    public static String getIconUrl(AdItem2 adItem) {
        return adItem == null ? null : adItem.getIconUrl();
    }

    private static AdInfo info(AdItem2 adItem) {
        return adItem == null || adItem.getAdInfo() == null ? new AdInfo() : adItem.getAdInfo();
    }

    public static String getButtonText(AdItem2 adItem) {
        return info(adItem).getButtonText();
    }

    public static String getSkipText(AdItem2 adItem) {
        return info(adItem).getSkipText();
    }

    public static String getCompletedText(AdItem2 adItem) {
        return info(adItem).getCompletedText();
    }

    public static String getCountdownText(AdItem2 adItem) {
        return info(adItem).getCountdownText();
    }

    public static String getCountdownTitleFormat(AdItem2 adItem) {
        return info(adItem).getCountdownTitleFormat();
    }

    public static String getRewardedTitle(AdItem2 adItem) {
        return info(adItem).getRewardedTitle();
    }

    public static String getRewardedTip(AdItem2 adItem) {
        return info(adItem).getRewardedTip();
    }

    public static int getMaterialType(AdItem2 adItem) {
        return adItem == null ? 0 : adItem.getMaterialType();
    }

    public static boolean isAppAd(AdItem2 adItem) {
        return AdCheckUtils.isAppAd(adItem);
    }

    public static boolean supportsInteraction(AdItem2 adItem) {
        return adItem != null && adItem.getInteractionInfo() != null;
    }

    /** For the click report: 1 when the ad's app is installed (the click opens it), 2 when not, 0 for other ads. */
    public static int getClickReportType(Context context, AdItem2 adItem) {
        if (adItem == null || adItem.getAppInfo() == null) {
            return 0;
        }
        return AdLaunchUtils.isAppInstalled(context, adItem.getAppInfo().getPackageName()) ? 1 : 2;
    }

    /** The state the page's download button shows: the app download's state (AppDownloadTask), "" for other ads. */
    public static String getDownloadBtnText(Context context, AdItem2 adItem) {
        if (adItem == null || adItem.getAppInfo() == null) {
            return "";
        }
        return String.valueOf(DownloadTaskRegistry.getInstance().getTask(adItem).getDownloadState());
    }

    /** Whether the ad's material has a video to play. */
    public static boolean hasVideo(AdItem2 adItem) {
        if (adItem == null || adItem.getAdMaterial() == null || adItem.getAdMaterial().getCreative() == null) {
            return false;
        }
        return adItem.getAdMaterial().getCreative().hasPlayableVideo();
    }

    /** The dimmed screen behind a popup ad card. */
    public static int getBackgroundColor(AdItem2 adItem) {
        return 0xB3000000;
    }
}
