package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/** The anti-fraud SDK's application context and the device id the server gave. */
public final class AppContextHolder {
    public static Context context;
    public static String serverId;
}
