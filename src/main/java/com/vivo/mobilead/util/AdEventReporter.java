package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * The ad event reports (click, show, play end, page track) with the touch coordinates of the event. Their
 * server address and parameter names are not in the source, so each report goes to the ad SDK's log, as
 * AdReportUtils' do.
 */
public class AdEventReporter {
    private static void log(String event, AdItem2 adItem, Object... values) {
        StringBuilder sb = new StringBuilder(event).append(' ').append(adItem == null ? null : adItem.getAdId());
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        LogUtil.i(AdEventReporter.class.getSimpleName(), sb.toString());
    }

    /** An event of the ad at the touch's down and up points (-999 where there was no touch). */
    public static void report(AdItem2 adItem, int eventType, int downX, int downY, int upX, int upY, int rawDownX,
                              int rawDownY, int rawUpX, int rawUpY, String positionId, int adPosition, String extra) {
        log("event" + eventType, adItem, downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY, positionId,
            adPosition, extra);
    }

    /** An event the ad's page sent, with its value and data. */
    public static void reportEvent(AdItem2 adItem, int eventType, String positionId, String value, String data,
                                   String extra, String extra2) {
        log("event" + eventType, adItem, positionId, value, data, extra, extra2);
    }

    /** A play event with its seconds played, start and end times and the play time the view kept. */
    public static void reportEvent(AdItem2 adItem, int eventType, String positionId, int adPosition, String seconds,
                                   String startTime, String endTime, String playTime, String extra, String extra2) {
        log("event" + eventType, adItem, positionId, adPosition, seconds, startTime, endTime, playTime, extra, extra2);
    }
}
