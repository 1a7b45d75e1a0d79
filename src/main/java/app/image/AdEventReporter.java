/*
 * Builds ad report events of three kinds (show, close and click), each with its own fixed numeric
 * event id. Each one takes the caller's timestamp and report params. Show and close also set a
 * code. Click and close add a JSON params object and pass the event to
 * EventDispatcher.dispatchRequest.
 */
package app.image;

import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.event.EventDispatcher;
import app.event.JsonParams;
import app.event.ReportEvent2;
import app.event.ReportParams;

public class AdEventReporter {


    public static void reportShowEvent(long clickx , int clicky ,  String str2  ,final ReportParams reportParams ) {


        // Show events set a code through setCode but attach no JSON params.
        ReportEvent2 reportEvent2 = new ReportEvent2(2020001);
        reportEvent2.setTimestamp(clickx );
        reportEvent2.setCode(clicky);

        reportEvent2.setReportParams(reportParams);
        AppContextHolder.getInstance().getSettings();
        throw null;

    }


    public static void reportClickEvent(long clickx  , String str2 ,final ReportParams reportParams , int errr) {

        // Click events set no code. The error value travels inside the JSON params instead.
        ReportEvent2 reportEvent2 = new ReportEvent2(2020009);
        reportEvent2.setTimestamp(clickx );
        reportEvent2.setReportParams(reportParams);
        // Params hold str2 and then errr, each under its own key, chained on one JsonParams.
        reportEvent2.setParams(new JsonParams().put( StringDecryptor.decryptBase64(new byte[]{} , 133) , str2).put(StringDecoder.decode(new byte[]{} ,178) , errr));
        EventDispatcher.dispatchRequest(reportEvent2);

    }



    public static void reportCloseEvent(long callCount ,  int callCount1 ,  String typeStr ,ReportParams reportParams) {
        ReportEvent2 reportEvent2 = new ReportEvent2(2020002);
        reportEvent2.setTimestamp(callCount);
        reportEvent2.setCode(callCount1);
        reportEvent2.setReportParams(reportParams);
        // Close events carry typeStr as their only JSON param, next to the code set above.
        reportEvent2.setParams(new JsonParams().put(StringDecoder.decode(new byte[]{} , 83) , typeStr));
        EventDispatcher.dispatchRequest(reportEvent2);

    }


}
