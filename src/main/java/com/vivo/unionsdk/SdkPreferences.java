/*
 * Lazily creates one instance per process, bound to the application context. It writes the given
 * time under a single key of a private preferences file, so each call replaces the previous value.
 */
package com.vivo.unionsdk;

import android.content.Context;

/** Keeps when the pay flow last ended without an error. */
public class SdkPreferences {
    private static SdkPreferences instance;
    private final Context context;

    private SdkPreferences(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context);
        }
        return instance;
    }

    public void saveTimestamp(long time) {
        context.getSharedPreferences("union_sdk", Context.MODE_PRIVATE).edit().putLong("timestamp", time).apply();
    }
}
