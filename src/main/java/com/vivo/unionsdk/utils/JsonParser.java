/*
 * Null-tolerant readers built on JSONObject's opt methods: a null object or an absent key gives
 * null, 0 or false instead of throwing.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Reads values from JSON; an absent key gives null, 0 or false. */
public class JsonParser {

    public static String getString(JSONObject json, String key) {
        // The null fallback keeps a missing key apart from an empty string value.
        return json == null ? null : json.optString(key, null);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
