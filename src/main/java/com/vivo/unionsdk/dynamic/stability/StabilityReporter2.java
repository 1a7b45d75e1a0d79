package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.PayReporter;

/** Reports how the client loaded (built-in, plugin, fallback) and how plugin installs went. */
public class StabilityReporter2 {
    private static final String EVENT_LOAD = "clientLoad";
    private static final String EVENT_INSTALL = "pluginInstall";

    /** The times, in ms, of loading the client, of its init and of the whole start. */
    public static class StabilityInfo {
        public long loadDuration;
        public long initDuration;
        public long totalDuration;

        @Override
        public String toString() {
            return loadDuration + "," + initDuration + "," + totalDuration;
        }
    }

    public static void report(Context context, int clientType, StabilityInfo info) {
        PayReporter.reportEvent(context, EVENT_LOAD, String.valueOf(clientType), info.toString());
    }

    public static void report(Context context, int clientType, String moduleName, int step) {
        PayReporter.reportEvent(context, EVENT_LOAD, String.valueOf(clientType), moduleName, String.valueOf(step));
    }

    public static void reportInstallStart(Context context, String version) {
        PayReporter.reportEvent(context, EVENT_INSTALL, version);
    }

    public static void reportInstallResult(Context context, int result, int code, String version) {
        PayReporter.reportEvent(context, EVENT_INSTALL, version, String.valueOf(result), String.valueOf(code));
    }
}
