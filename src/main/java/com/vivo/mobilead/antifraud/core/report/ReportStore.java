package com.vivo.mobilead.antifraud.core.report;

import android.content.Context;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Keeps the payload of an upload that failed for good, under its request's tag. */
public final class ReportStore {
    private static final String PREFS = "antifraud_reports";
    private static final ReportStore INSTANCE = new ReportStore();

    public static ReportStore getInstance() {
        return INSTANCE;
    }

    public void save(String payload, String tag) {
        Context context = AppContextHolder.context;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(tag, payload).apply();
        }
    }
}
