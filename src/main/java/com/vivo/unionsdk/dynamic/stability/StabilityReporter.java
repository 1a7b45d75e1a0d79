/*
 * Logs each failure to logcat with its fatal flag and, once init has stored the application
 * context, also sends it as a "stability" event with the stack trace. One shared instance holds
 * that context.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.report.PayReporter;

/** Reports the SDK's crashes and caught failures. */
public class StabilityReporter {
    private static final StabilityReporter INSTANCE = new StabilityReporter();
    private static final String EVENT = "stability";
    private Context context;

    public static StabilityReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(Throwable throwable, boolean fatal) {
        Log.e(EVENT, String.valueOf(fatal), throwable);
        // Before init the context is null, so the failure only reaches logcat.
        if (context != null) {
            PayReporter.reportEvent(context, EVENT, String.valueOf(fatal), Log.getStackTraceString(throwable));
        }
    }
}
