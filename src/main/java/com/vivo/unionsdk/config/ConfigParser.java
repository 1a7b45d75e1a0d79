/*
 * Turns a config response into a flat string map. It takes a nested data object and reads one of
 * its fields as a string that itself holds JSON. Each key of that inner object is copied with its
 * string value into a ParsedData, which ConfigManager saves.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.ParsedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigParser extends DataParser {

    public ConfigParser(Context context) {
    }

    @Override
    public ParsedData parseData(JSONObject rootJson) throws JSONException {
        // getJSONObject, getString and the JSONObject constructor throw JSONException on a missing
        // key, a wrong type or bad inner JSON, so a malformed response produces no partial map.
        JSONObject dataJson = rootJson.getJSONObject(StringDecoder.decode(new byte[]{}, 148));
        String configList = dataJson.getString(StringDecryptor.decryptBase64(new byte[]{}, 171));
        JSONObject configJson = new JSONObject(configList);
        Map<String, String> configs = new HashMap<String, String>();
        Iterator<String> iterator = configJson.keys();
        // A JSONObject holds one value per key, so the map gets no duplicate keys.
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = configJson.getString(key);
            configs.put(key, value);
        }
        ParsedData result = new ParsedData();
        result.setData(configs);
        return result;
    }

}
