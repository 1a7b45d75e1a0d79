/*
 * Persists the server's retry limit and disabled flag in private shared preferences and rebuilds
 * them as a ServerConfig. Both directions need the application context from AppContextHolder and
 * quietly do nothing without it.
 */
package com.vivo.mobilead.antifraud.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.antifraud.core.ServerConfig;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Keeps the upload settings from the server's answer in the app's preferences. */
public final class ConfigStore {
    private static final String PREFS = "antifraud_config";
    private static final String KEY_MAX_RETRY = "max_retry";
    private static final String KEY_DISABLED = "disabled";
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    /**
     * disabled is kept as an int, and load treats any nonzero value as disabled, so saveConfig(3,
     * 2) loads as ServerConfig(3, true).
     */
    public void saveConfig(int maxRetry, int disabled) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putInt(KEY_MAX_RETRY, maxRetry).putInt(KEY_DISABLED, disabled).apply();
        }
    }

    public ServerConfig load() {
        SharedPreferences prefs = getPreferences();
        // The retry key marks that a config was ever saved; without it there is nothing to load.
        if (prefs == null || !prefs.contains(KEY_MAX_RETRY)) {
            return null;
        }
        return new ServerConfig(prefs.getInt(KEY_MAX_RETRY, 0), prefs.getInt(KEY_DISABLED, 0) != 0);
    }

    private static SharedPreferences getPreferences() {
        Context context = AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
