package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Reads values from JSON; an absent key gives null. */
public class JsonParser {

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }
}
