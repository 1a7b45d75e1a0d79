package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickData;

/**
 * The download, install, video-play and feedback reports of an ad. Their server address and parameter names
 * are not in the source, so each report goes to the ad SDK's log.
 */
public class AdReportUtils {
    private static void report(String event, AdItem2 adItem, Object... values) {
        StringBuilder sb = new StringBuilder(event).append(' ').append(adItem == null ? null : adItem.getAdId());
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        LogUtil.i(AdReportUtils.class.getSimpleName(), sb.toString());
    }

    public static void reportDownloadStart(AdItem2 adItem, int code, int subCode, String deviceId) {
        report("downloadStart", adItem, code, subCode, deviceId);
    }

    public static void reportDownloadResult(AdItem2 adItem, int result, int from, String deviceId) {
        report("downloadResult", adItem, result, from, deviceId);
    }

    public static void reportDownloadResume(AdItem2 adItem, int code, String deviceId) {
        report("downloadResume", adItem, code, deviceId);
    }

    public static void reportDownloadPause(AdItem2 adItem, String deviceId) {
        report("downloadPause", adItem, deviceId);
    }

    public static void reportInstallStart(AdItem2 adItem) {
        report("installStart", adItem);
    }

    public static void reportInstallResult(AdItem2 adItem, int result) {
        report("installResult", adItem, result);
    }

    public static void reportInstallWaitResult(AdItem2 adItem, int result) {
        report("installWaitResult", adItem, result);
    }

    public static void reportVideoPlay(AdItem2 adItem, String source, long startTime, long endTime, int playState,
                                       int scene, int reportType, long playDuration, String error, String extra) {
        report("videoPlay", adItem, source, startTime, endTime, playState, scene, reportType, playDuration, error, extra);
    }

    public static void reportClick(AdItem2 adItem, String source) {
        report("click", adItem, source);
    }

    /** A click on the permission, privacy or introduction link of the app info. */
    public static void reportInfoClick(AdItem2 adItem, String source) {
        report("infoClick", adItem, source);
    }

    public static void reportExposure(AdItem2 adItem, String source, Object style, int type, boolean titleShown,
                                      boolean buttonShown) {
        report("exposure", adItem, source, style, type, titleShown, buttonShown);
    }

    public static void reportExposure(AdItem2 adItem, android.view.View view, int scene) {
        report("exposure", adItem, scene);
    }

    public static void reportFeedback(AdItem2 adItem, String reasonId, String title) {
        report("feedback", adItem, reasonId, title);
    }

    public static void reportDownloadStart(AdItem2 adItem, String positionId, int auto) {
        report("downloadStart", adItem, positionId, auto);
    }

    public static void reportDeepLink(AdItem2 adItem, int result, int errorCode, String errorMessage, String positionId,
                                      int x, int y, String adId) {
        report("deepLink", adItem, result, errorCode, errorMessage, positionId, x, y, adId);
    }

    public static void reportClick(AdItem2 adItem, int inputType, AdClickData clickData, String reportType,
                                   boolean auto, String source) {
        report("click", adItem, inputType, clickData.clickArea, clickData.downloadStatus, reportType, auto, source);
    }

    public static void reportJsEvent(AdItem2 adItem, String type, String data) {
        report("jsEvent", adItem, type, data);
    }

    public static void reportError(AdItem2 adItem, String positionId, int errorType, int scene) {
        report("error", adItem, positionId, errorType, scene);
    }
}
