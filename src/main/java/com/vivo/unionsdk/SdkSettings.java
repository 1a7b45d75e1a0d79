/*
 * A single process-wide instance over a private preferences file, created from the application
 * context on the first getInstance call. The getters read the file on each call, and the setters
 * write with apply.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Saved settings of the maker client session: assist view size, last user, login extra. */
public class SdkSettings {
    private static SdkSettings instance;
    private final SharedPreferences prefs;

    private SdkSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SdkSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SdkSettings(context);
        }
        return instance;
    }

    /**
     * Always a two-element array, width first and height second, with each value 0 until
     * setAssistViewSize has run.
     */
    public int[] getAssistViewSize() {
        return new int[]{prefs.getInt("assistWidth", 0), prefs.getInt("assistHeight", 0)};
    }

    public void setAssistViewSize(int width, int height) {
        prefs.edit().putInt("assistWidth", width).putInt("assistHeight", height).apply();
    }

    public String getLastUid() {
        return prefs.getString("lastUid", null);
    }

    public void setLastUid(String uid) {
        prefs.edit().putString("lastUid", uid).apply();
    }

    /**
     * This class has no setter for it; the result is null while the file holds no loginExtra.
     */
    public String getLoginExtra() {
        return prefs.getString("loginExtra", null);
    }
}
