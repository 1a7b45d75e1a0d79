/*
 * Forwards ad lifecycle events with ids in the 1403xxx range to EventDispatcher, and each method
 * hard-codes its own id so the caller chooses the event by method alone. Most of them pass report
 * params and one int to sendWithSessionId. Events 1403002 and 1403005 go through sendFull with a
 * second int and a JsonParams object.
 */
package app.image;

import app.event.EventDispatcher;
import app.event.JsonParams;
import app.event.ReportParams;

public class AdEventTracker {

    /**
     * 上报事件1403016
     */
    public static void reportEvent1403016(final ReportParams createTimestamp, int adType) {
        // The ReportParams argument is called createTimestamp, but it is handed on as report
        // params, the same as in the sibling methods.
        EventDispatcher.sendWithSessionId(1403016, createTimestamp, adType);
    }

    /**
     * Unlike the single-int helpers, this passes a second int and JSON params on to sendFull.
     */
    public static void reportEvent1403002(ReportParams reportParams, int i, int desc, JsonParams jsonParams) {
        EventDispatcher.sendFull(1403002, reportParams, i, desc, jsonParams);
    }


    public static void reportEvent1403000(ReportParams reportParams, int reqId) {
        EventDispatcher.sendWithSessionId(1403000, reportParams, reqId);
    }


    public static void reportEvent1403001(ReportParams reportParams, int reqId) {
        EventDispatcher.sendWithSessionId(1403001, reportParams, reqId);
    }

    public static void reportEvent1403003(ReportParams reportParams, int i) {
        EventDispatcher.sendWithSessionId(1403003, reportParams, i);
    }
    public static void reportEvent1403015(ReportParams reportParams, int i) {
        EventDispatcher.sendWithSessionId(1403015, reportParams, i);
    }



    /**
     * Has the same shape as reportEvent1403002 and differs only in the event id sent.
     */
    public static void reportEvent1403005(ReportParams reportParams,
                                          int i, int desc, JsonParams jsonParams) {
        EventDispatcher.sendFull(1403005, reportParams, i, desc, jsonParams);
    }


    public static void reportEvent1403004(ReportParams reportParams, int i) {
        EventDispatcher.sendWithSessionId(1403004, reportParams, i);
    }
}
