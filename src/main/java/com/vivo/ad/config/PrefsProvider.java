/*
 * Lazily opens one private-mode SharedPreferences file and caches it in a volatile static field.
 * Double-checked locking means concurrent first callers create it once. Later calls ignore their
 * context argument.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.StringDecoder;

class PrefsProvider {

    private static volatile SharedPreferences prefs;

    @NonNull
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (PrefsProvider.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 167), 0);
                }
            }
        }

        return prefs;
    }

    public PrefsProvider() {
    }
}
