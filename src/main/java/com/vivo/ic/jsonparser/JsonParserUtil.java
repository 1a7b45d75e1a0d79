/*
 * Wraps org.json's opt getters so that a null object yields the same defaults as a missing key: 0,
 * "" or null, or the given default for the three-argument getInt.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe JSON getters: a missing key or object gives 0, "" or null. */
public class JsonParserUtil {
    public static int getInt(String key, JSONObject object) {
        // optInt also gives 0 when the value is present but cannot be read as a number.
        return object == null ? 0 : object.optInt(key);
    }

    public static String getString(String key, JSONObject object) {
        return object == null ? "" : object.optString(key);
    }

    public static JSONObject getObject(String key, JSONObject object) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject object) {
        return object == null ? null : object.optJSONArray(key);
    }

    /**
     * The default covers both a null object and a missing key.
     */
    public static int getInt(String key, JSONObject object, int defaultValue) {
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static long getLong(String key, JSONObject object) {
        return object == null ? 0 : object.optLong(key);
    }
}
