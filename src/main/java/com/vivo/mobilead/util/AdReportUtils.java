/*
 * Turns each download, install, play, exposure, click and reward event of an ad into one log line.
 * Every public method passes a fixed event name, the ad and some or all of its arguments to the
 * private report helper. That helper joins the name, the ad's id and each value with single spaces
 * and writes the line at info level. No state is kept between calls, so the methods may be called
 * in any order.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.ReportExtraInfo;
import com.vivo.ad.model.VideoModel;
import com.vivo.mobilead.model.AdClickData;

import java.util.List;
import java.util.Map;

/**
 * The download, install, video-play and feedback reports of an ad. Their server address and parameter names
 * are not in the source, so each report goes to the ad SDK's log.
 */
public class AdReportUtils {
    /**
     * For reportInstallResult(ad, 1) the line is the name installResult, the ad's id, then 1. The
     * ad's id always comes right after the event name, whatever the parameter order of the public
     * method.
     */
    private static void report(String event, AdItem2 adItem, Object... values) {
        // A null ad gives the id null instead of throwing.
        StringBuilder sb = new StringBuilder(event).append(' ').append(adItem == null ? null : adItem.getAdId());
        for (Object value : values) {
            // Each value goes through the Object append, so null prints as null, booleans as true
            // or false, and maps and lists by their toString.
            sb.append(' ').append(value);
        }
        // The tag is the simple class name, AdReportUtils.
        LogUtil.i(AdReportUtils.class.getSimpleName(), sb.toString());
    }

    /**
     * Two overloads share the name downloadStart; their lines differ only by field count (three
     * fields here, two in the positionId overload).
     */
    public static void reportDownloadStart(AdItem2 adItem, int code, int subCode, String deviceId) {
        report("downloadStart", adItem, code, subCode, deviceId);
    }

    public static void reportDownloadResult(AdItem2 adItem, int result, int from, String deviceId) {
        report("downloadResult", adItem, result, from, deviceId);
    }

    public static void reportDownloadResume(AdItem2 adItem, int code, String deviceId) {
        report("downloadResume", adItem, code, deviceId);
    }

    /**
     * Only the device id follows the ad's id.
     */
    public static void reportDownloadPause(AdItem2 adItem, String deviceId) {
        report("downloadPause", adItem, deviceId);
    }

    public static void reportInstallStart(AdItem2 adItem) {
        // No values, so the line is just the name and the id.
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
        // All ten fields are logged in parameter order; the long times print as plain decimal
        // digits.
        report("videoPlay", adItem, source, startTime, endTime, playState, scene, reportType, playDuration, error, extra);
    }

    public static void reportClick(AdItem2 adItem, String source) {
        // This overload and the inputType overload both log as click; this one adds only the
        // source.
        report("click", adItem, source);
    }

    /** A click on the permission, privacy or introduction link of the app info. */
    public static void reportInfoClick(AdItem2 adItem, String source) {
        report("infoClick", adItem, source);
    }

    public static void reportExposure(AdItem2 adItem, String source, Object style, int type, boolean titleShown,
                                      boolean buttonShown) {
        // style is an Object and prints by its toString. Three overloads share the exposure name,
        // so their lines are told apart only by field count.
        report("exposure", adItem, source, style, type, titleShown, buttonShown);
    }

    public static void reportExposure(AdItem2 adItem, android.view.View view, int scene) {
        // The view is not logged; only the scene follows the id.
        report("exposure", adItem, scene);
    }

    public static void reportFeedback(AdItem2 adItem, String reasonId, String title) {
        report("feedback", adItem, reasonId, title);
    }

    // The reward video's reports.
    public static void reportCardError(AdItem2 adItem, String requestId, Map<String, String> params) {
        // The params map prints by its toString, for example {key=value}, and a null map prints as
        // null.
        report("cardError", adItem, requestId, params);
    }

    public static void reportCardInfo(AdItem2 adItem, String requestId, Map<String, String> params) {
        report("cardInfo", adItem, requestId, params);
    }

    public static void reportClose(AdItem2 adItem, ReportExtraInfo extraInfo, int closeType, int playTime, int type) {
        // extraInfo prints by its toString. The requestId overload also logs as close, with six
        // fields instead of four.
        report("close", adItem, extraInfo, closeType, playTime, type);
    }

    public static void reportClose(AdItem2 adItem, String requestId, String positionId, int closeType, int playTime,
                                   int reason) {
        report("close", adItem, requestId, positionId, closeType, playTime, reason);
    }

    public static void reportCountdownStatus(AdItem2 adItem, int status) {
        report("countdownStatus", adItem, status);
    }

    public static void reportDialogShow(int type, int configId, AdItem2 adItem, String requestId, String reportId,
                                        String scene, int count) {
        // The ad is the third parameter but is still logged second, before type and configId.
        report("dialogShow", adItem, type, configId, requestId, reportId, scene, count);
    }

    public static void reportEvent(AdItem2 adItem, String event, String requestId, String extra) {
        report("event", adItem, event, requestId, extra);
    }

    public static void reportGuideState(AdItem2 adItem, String requestId, int state, int type) {
        report("guideState", adItem, requestId, state, type);
    }

    public static void reportInteraction(AdItem2 adItem, String requestId, double position, double x, double y) {
        // Doubles print in Java's form, so a position of 120 appears as 120.0.
        report("interaction", adItem, requestId, position, x, y);
    }

    public static void reportLayerFailure(AdItem2 adItem, String requestId, int reason, int layerType) {
        report("layerFailure", adItem, requestId, reason, layerType);
    }

    public static void reportPlay(AdItem2 adItem, int duration, int position, int state, String requestId,
                                  String positionId, List<?> records) {
        // play and playEnd log the same fields in the same order; records prints by the list's
        // toString.
        report("play", adItem, duration, position, state, requestId, positionId, records);
    }

    public static void reportPlayEnd(AdItem2 adItem, int duration, int position, int state, String requestId,
                                     String positionId, List<?> records) {
        report("playEnd", adItem, duration, position, state, requestId, positionId, records);
    }

    public static void reportRender(AdItem2 adItem, int source) {
        report("render", adItem, source);
    }

    public static void reportReward(AdItem2 adItem, String requestId, int type, boolean rewarded) {
        // rewarded prints as true or false.
        report("reward", adItem, requestId, type, rewarded);
    }

    public static void reportRewardBlocked(AdItem2 adItem, String requestId, int reason, int playTime) {
        report("rewardBlocked", adItem, requestId, reason, playTime);
    }

    public static void reportRewardVerified(AdItem2 adItem, int type) {
        report("rewardVerified", adItem, type);
    }

    public static void reportRewardVerify(AdItem2 adItem, String requestId, int type, boolean verified) {
        report("rewardVerify", adItem, requestId, type, verified);
    }

    public static void reportSkip(AdItem2 adItem, String requestId, String positionId, int position, int playTime,
                                  int type, String reason, int scene, Map<String, String> params) {
        // All nine fields are logged, with params last.
        report("skip", adItem, requestId, positionId, position, playTime, type, reason, scene, params);
    }

    public static void reportVideoError(AdItem2 adItem, int type, String requestId, String positionId, List<?> urls) {
        report("videoError", adItem, type, requestId, positionId, urls);
    }

    public static void reportVideoStart(AdItem2 adItem, String requestId, String positionId, String scene) {
        report("videoStart", adItem, requestId, positionId, scene);
    }

    public static void reportBuffering(AdItem2 adItem, String requestId, String positionId, String scene, long loadTime,
                                       int playState) {
        report("buffering", adItem, requestId, positionId, scene, loadTime, playState);
    }

    public static void reportExposureStart(AdItem2 adItem, String requestId, String positionId, String reportType,
                                           int count, String token) {
        report("exposureStart", adItem, requestId, positionId, reportType, count, token);
    }

    public static void reportExposure(AdItem2 adItem, AdCreative button, int position, String requestId,
                                      String positionId, String reportType, int count, int index, VideoModel video,
                                      int scene, String extra, int visibility) {
        // button, position and video are not logged; the fields run from requestId to visibility.
        report("exposure", adItem, requestId, positionId, reportType, count, index, scene, extra, visibility);
    }

    public static void reportShowEvent(AdItem2 adItem, String requestId, String positionId, String reportType,
                                       int count, String token, int retryCount) {
        report("show", adItem, requestId, positionId, reportType, count, token, retryCount);
    }

    public static void reportViewState(AdItem2 adItem, int viewState, int reportType) {
        report("viewState", adItem, viewState, reportType);
    }

    public static void reportPopupShow(AdItem2 adItem, String requestId, Map<String, String> clickInfo) {
        report("popupShow", adItem, requestId, clickInfo);
    }

    public static void reportJumpClick(AdItem2 adItem, AdClickData clickData, String buttonCode, String reportType,
                                       String adInfo, int buttonArea, String token, Map<String, String> params,
                                       VideoModel video) {
        // clickData and video are not logged.
        report("jumpClick", adItem, buttonCode, reportType, adInfo, buttonArea, token, params);
    }

    public static void reportAdClick(AdItem2 adItem, int position, AdClickData clickData, String reportType,
                                     boolean muted, String extra, int scene, Map<String, String> params,
                                     VideoModel video) {
        // clickData and video are not logged; muted prints as true or false.
        report("adClick", adItem, position, reportType, muted, extra, scene, params);
    }

    public static void reportClickMonitor(AdItem2 adItem, AdClickData clickData, int reportType) {
        // Only the report type is logged; clickData is not read.
        report("clickMonitor", adItem, reportType);
    }

    public static void reportDownloadStart(AdItem2 adItem, String positionId, int auto) {
        report("downloadStart", adItem, positionId, auto);
    }

    public static void reportDeepLink(AdItem2 adItem, int result, int errorCode, String errorMessage, String positionId,
                                      int x, int y, String adId) {
        // The adId argument is logged after the coordinates, in addition to the ad's own id after
        // the event name. A null errorMessage prints as null.
        report("deepLink", adItem, result, errorCode, errorMessage, positionId, x, y, adId);
    }

    public static void reportClick(AdItem2 adItem, int inputType, AdClickData clickData, String reportType,
                                   boolean auto, String source) {
        // clickData must not be null: its clickArea and downloadStatus fields are read directly,
        // so a null one throws before anything is logged.
        report("click", adItem, inputType, clickData.clickArea, clickData.downloadStatus, reportType, auto, source);
    }

    public static void reportJsEvent(AdItem2 adItem, String type, String data) {
        report("jsEvent", adItem, type, data);
    }

    public static void reportError(AdItem2 adItem, String positionId, int errorType, int scene) {
        // The fields are logged in the order positionId, errorType, scene.
        report("error", adItem, positionId, errorType, scene);
    }
}
