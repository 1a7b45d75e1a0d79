/*
 * Reads and writes booleans in the private "kv_store" preferences file of SdkCore's context,
 * looking the file up again on each call.
 */
package app.netcity;

import android.content.Context;
import android.content.SharedPreferences;

import app.bridge2.SdkCore;

/** Small key-value store of the app, kept in the Application's preferences. */
public class KvStore {
    private static final String FILE_NAME = "kv_store";

    private static SharedPreferences prefs() {
        return SdkCore.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the next getBoolean sees the new value at
        // once.
        prefs().edit().putBoolean(key, value).apply();
    }
}
