/*
 * Persists a session id, its last-update time and two age limits in SharedPreferences, one key per
 * value. create uses the preferences passed in, or the process-wide instance from PrefsProvider
 * when given null. Each getter returns a default when nothing is stored, so callers can read
 * before anything has been saved.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

class ConfigStore {
    @NonNull
    private SharedPreferences prefs;

    private ConfigStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigStore create(Context context, @Nullable SharedPreferences prefs) {
        if (prefs == null) {
            prefs = PrefsProvider.getPrefs(context);
        }

        return new ConfigStore(prefs);
    }

    @Nullable
    public String getId() {
        return this.getPrefs().getString(StringDecoder.decode(new byte[]{}, 220), (String)null);
    }

    /**
     * Only positive values are written, so a -1 from a missing remote field leaves the stored or
     * default limit in place. When neither value is positive, no editor is opened.
     */
    public void saveConfig(long maxAge, long refreshInterval) {
        if (maxAge > 0L || refreshInterval > 0L) {
            SharedPreferences.Editor editor = this.getPrefs().edit();
            if (maxAge > 0L) {
                editor.putLong(StringDecryptor.decryptBase64(new byte[]{}, 143), maxAge);
            }

            if (refreshInterval > 0L) {
                editor.putLong(StringDecryptor.decryptBase64(new byte[]{}, 238), refreshInterval);
            }

            editor.apply();
        }

    }

    public void setLastUpdate(long lastUpdate) {
        this.getPrefs().edit().putLong(StringDecoder.decode(new byte[]{}, 124), lastUpdate).apply();
    }

    public long getMaxAge() {
        // The default of 28800 applies until a positive max age is saved. SessionIdProvider
        // compares it with an age in seconds, so the default is 8 hours.
        return this.getPrefs().getLong(StringDecryptor.decryptBase64(new byte[]{}, 8), 28800L);
    }

    /**
     * The id and its timestamp go through one editor, so both are applied together.
     */
    public void saveId(String id, long lastUpdate) {
        this.getPrefs().edit().putString(StringDecoder.decode(new byte[]{}, 33), id).putLong(StringDecoder.decode(new byte[]{}, 232), lastUpdate).apply();
    }

    private SharedPreferences getPrefs() {
        return this.prefs;
    }

    public long getRefreshInterval() {
        // The default of 14400 is compared with elapsed seconds, so the default is 4 hours.
        return this.getPrefs().getLong(StringDecryptor.decryptBase64(new byte[]{}, 142), 14400L);
    }

    public long getLastUpdate() {
        return this.getPrefs().getLong(StringDecryptor.decryptBase64(new byte[]{}, 74), 0L);
    }
}
