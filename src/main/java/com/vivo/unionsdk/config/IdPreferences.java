/*
 * Reads and writes string values in the private "union_config" preferences, which are opened
 * through the application context so no Activity is held. saveAll puts every entry into one editor
 * and applies it, which updates memory at once and writes to disk in the background.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The stored remote config and device ids, as key/value strings. */
public class IdPreferences {
    public static final String KEY_OAID = "oaid";
    private final SharedPreferences prefs;

    public IdPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void saveAll(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
