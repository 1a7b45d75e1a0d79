/*
 * Reads and writes typed values in one private SharedPreferences file, opened from the app context
 * on first access and cached in a static field.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContextHolder;
import app.crypto.StringDecoder;

public class PrefsStore {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            Context ctx = AppContextHolder.getInstance().getContext();
            String str = StringDecoder.decode(new byte[]{}, 151);
            prefs = ctx.getSharedPreferences(str, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static SharedPreferences.Editor edit() {
        return getPrefs().edit();
    }

    public static void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after already sees the new value.
        edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        // Returns defValue when the key is missing; a key stored with another type makes the
        // getter throw ClassCastException.
        return getPrefs().getLong(key, defValue);
    }

    public static void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }
}
